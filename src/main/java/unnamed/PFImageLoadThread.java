package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.PFAsyncImageLoader;

import java.lang.ref.SoftReference;

public final class PFImageLoadThread extends Thread {
	
	
	
	public PFImageLoadThread(PFAsyncImageLoader loader,
			String url, Handler handler) {
		super();
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	/**
	 * Runs off the UI thread. The bitmap, which may be null, is cached first and then sent to the
	 * handler as message 0.
	 */
	public void run() {
		Bitmap bitmap = PFAsyncImageLoader.loadImageFromUrl(url,
				PFAsyncImageLoader.getSampleSize(this.loader));
		// A soft reference lets the cached entry be cleared under memory pressure.
		if (PFAsyncImageLoader.isCacheEnabled(this.loader))
			PFAsyncImageLoader.getCache(this.loader).put(this.url,
					new SoftReference<>(bitmap));
		Message msg = this.handler.obtainMessage(0, bitmap);
		this.handler.sendMessage(msg);
	}
	
	private final String url;
	private final Handler handler;
	final PFAsyncImageLoader loader;
	
}
