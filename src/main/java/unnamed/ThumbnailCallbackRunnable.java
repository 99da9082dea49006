/*
 * Hands a finished thumbnail to the callback. run reads thread.bitmap when it executes, not when
 * it was posted. It passes imageUrl as the single element of the extra array, which is the shape
 * BitmapLoadCallback expects.
 */
package unnamed;

import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;

final class ThumbnailCallbackRunnable implements Runnable
{
	final ThumbnailLoadThread thread;
	private final ImageCallback callback;
	private final ImageView view;
	private final String imageUrl;
	
	ThumbnailCallbackRunnable(ThumbnailLoadThread thumbnailloadthread, ImageCallback imagecallback, ImageView imageview, String s)
	{
		super();
		thread = thumbnailloadthread;
		callback = imagecallback;
		view = imageview;
		imageUrl = s;
	}
	
	public final void run()
	{
		callback.imageLoad(view, thread.bitmap, new Object[] {
				imageUrl
		});
	}
}
