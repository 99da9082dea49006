package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.PFAsyncImageLoader;

import java.lang.ref.SoftReference;

public final class ImageLoadThread2 extends Thread {
	
	
	
	public ImageLoadThread2(PFAsyncImageLoader paramAsyncImageLoader,
			String paramString, Handler paramHandler) {
		super();
		this.loader = paramAsyncImageLoader;
		this.url = paramString;
		this.handler = paramHandler;
	}

	/**
	 * Runs off the UI thread. The bitmap, which may be null, is cached first and then sent to the
	 * handler as message 0.
	 */
	public void run() {
		Bitmap localBitmap = PFAsyncImageLoader.loadImageFromUrl(url,
				PFAsyncImageLoader.getSampleSize(this.loader));
		// A soft reference lets the cached entry be cleared under memory pressure.
		if (PFAsyncImageLoader.isCacheEnabled(this.loader))
			PFAsyncImageLoader.getCache(this.loader).put(this.url,
					new SoftReference<>(localBitmap));
		Message localMessage = this.handler.obtainMessage(0, localBitmap);
		this.handler.sendMessage(localMessage);
	}
	
	private final String url;
	private final Handler handler;
	final PFAsyncImageLoader loader;
	
}
