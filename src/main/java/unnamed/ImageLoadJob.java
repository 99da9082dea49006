package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.edu.lyphone.college.tools.ImageLoader;

/**
 * Loads one image on a worker thread, caches it in memory and hands it to the UI thread, unless
 * the view has been bound to another url meanwhile.
 */
public final class ImageLoadJob implements Runnable {
	final ImageLoader loader;
	private final ImageTask task;

	public ImageLoadJob(ImageLoader loader, ImageTask task) {
		this.loader = loader;
		this.task = task;
	}

	@Override
	public final void run() {
		if (loader.isViewStale(task)) {
			return;
		}
		Bitmap bitmap = ImageLoader.getBitmap(loader, task.url);
		loader.memoryCache.put(task.url, bitmap);
		if (loader.isViewStale(task)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new ImageLoadResultRunnable(loader, bitmap, task));
	}
}
