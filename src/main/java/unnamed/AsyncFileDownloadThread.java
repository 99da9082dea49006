package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class AsyncFileDownloadThread extends Thread {
	public AsyncFileDownloadThread(AsyncFileLoader thisLoader, String urlin, String pathin, Handler handlerin) {
		this.loader = thisLoader;
		this.url = urlin;
		this.savePath = pathin;
		this.handler = handlerin;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		// When caching is on, the cache map is created on first use.
		synchronized (loader) {
			if (AsyncFileLoader.isCacheEnabled(loader) && AsyncFileLoader.getCache(loader) == null) {
				AsyncFileLoader.setCache(loader, new HashMap<String, SoftReference<File>>());
			}
		}
		File file = null;
		// A cached entry is reused only while its soft reference is uncleared; otherwise the file
		// is downloaded again.
		boolean cached;
		synchronized (loader) {
			cached = AsyncFileLoader.isCacheEnabled(loader) && AsyncFileLoader.getCache(loader).containsKey(url)
					&& (file = AsyncFileLoader.getCache(loader).get(url).get()) != null;
		}
		if (!cached) {
			file = AsyncFileLoader.downloadFileFromUrl(url, savePath);
		}
		if (AsyncFileLoader.isCacheEnabled(loader)) {
			// Only a non-null existing file is cached, but the message is always sent, with obj
			// null if no file came back.
			if (null != file && file.exists()) {
				synchronized (loader) {
					AsyncFileLoader.getCache(loader).put(url, new SoftReference<File>(file));
				}
			}
		}

		Message message = handler.obtainMessage(0, file);
		handler.sendMessage(message);
	}

	final AsyncFileLoader loader;
	private final String url;
	private final String savePath;
	private final Handler handler;
}
