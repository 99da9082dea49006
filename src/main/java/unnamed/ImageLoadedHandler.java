/*
 * Delivers a loaded Drawable to an image callback on the handler's thread, passing message.obj
 * together with the path given at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;

public final class ImageLoadedHandler extends Handler {
	public ImageLoadedHandler(AsyncImageLoader thisLoader, AsyncImageLoader.ImageCallback ic, String pathin) {
		this.loader = thisLoader;
		this.callback = ic;
		this.path = pathin;
	}

	@Override
	public final void handleMessage(Message message) {
		// The cast is unchecked, so message.obj must be a Drawable or null.
		callback.imageLoaded((Drawable) message.obj, path);
	}

	final AsyncImageLoader loader;
	private final AsyncImageLoader.ImageCallback callback;
	private final String path;
}
