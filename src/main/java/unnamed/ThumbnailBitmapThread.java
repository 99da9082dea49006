/*
 * A background worker that produces one thumbnail for BitmapCache. It either takes the bitmap
 * handed in or builds one with cache.revitionImageSize(imageUrl), and stores the result under
 * cacheKey. When a callback is given, it posts a ThumbnailBitmapCallbackRunnable on cache.handler
 * with this thread, the callback, the view and imageUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;

public final class ThumbnailBitmapThread extends Thread
{
	private final boolean useGivenBitmap;
	private final Bitmap sourceBitmap;
	private final String imageUrl, cacheKey;
	/**
	 * Written by run and left package-visible, so other code in the package can read the result.
	 */
	Bitmap bitmap;
	private final BitmapCache.ImageCallback callback;
	private final ImageView view;
	final BitmapCache cache;
	
	public ThumbnailBitmapThread(BitmapCache bitmapcache, boolean useBitmap, Bitmap givenBitmap, String url, String key, BitmapCache.ImageCallback imagecallback, ImageView imageview)
	{
		super();
		cache = bitmapcache;
		useGivenBitmap = useBitmap;
		sourceBitmap = givenBitmap;
		imageUrl = url;
		cacheKey = key;
		callback = imagecallback;
		view = imageview;
	}
	
	public final void run()
	{
		try
		{
            if (useGivenBitmap)
            {
                bitmap = sourceBitmap;
            } else
            {
                bitmap = cache.revitionImageSize(imageUrl);
            }
		}
		catch (Exception exception) { }
		Log.e(cache.TAG, (new StringBuilder("-------thumb------")).append(bitmap).toString());
		cache.put(cacheKey, bitmap);
		// With no callback, the work only fills the cache.
		if (callback != null)
		{
			cache.handler.post(new ThumbnailBitmapCallbackRunnable(this, callback, view, imageUrl));
		}
	}
}
