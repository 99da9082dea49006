/*
 * Handler that hands a loaded bitmap back to a callback: each message received has its obj passed,
 * together with the URL fixed at construction, to imageLoaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.PFAsyncImageLoader;
import com.edu.lyphone.teaPhone.common.widget.PFAsyncImageLoader.PFImageCallback;

public final class ImageLoadHandler extends Handler {

	public ImageLoadHandler(PFAsyncImageLoader loader,
			PFImageCallback callback, String url) {
		// The no-argument Handler constructor binds to the creating thread's looper, so
		// handleMessage runs on that thread.
		super();
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	public void handleMessage(Message msg) {
		// msg.obj must be a Bitmap or null; any other type throws ClassCastException here.
		callback.imageLoaded((Bitmap) msg.obj, url);
	}
	
	private final PFImageCallback callback;
	private final String url;
	final PFAsyncImageLoader loader;

}
