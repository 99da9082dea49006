/*
 * Loads a drawable from a URL on its own thread, caches it in the loader's cache when caching is
 * enabled, then sends it to the given handler as a message with what set to 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;

import java.lang.ref.SoftReference;

public final class ImageLoadThread extends Thread {
	public ImageLoadThread(AsyncImageLoader thisLoader, String urlin, Handler handlerin) {
		this.loader = thisLoader;
		this.url = urlin;
		this.handler = handlerin;
	}

	@Override
	public final void run() {
		Drawable drawable = AsyncImageLoader.loadImageFromUrl(url);
		if (AsyncImageLoader.isCacheEnabled(loader)) {
			// The drawable is held through a SoftReference, so the garbage collector may reclaim
			// it under memory pressure and a later cache lookup can yield null.
			AsyncImageLoader.getCache(loader).put(this.url, new SoftReference<Drawable>(drawable));
		}
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}

	final AsyncImageLoader loader;

	private final String url;
	private final Handler handler;

}
