/*
 * A background loader for one BitmapCache thumbnail. When fromFile is set, it decodes filePath
 * directly and falls back to cache.revitionImageSize(imageUrl) if decoding gives null; otherwise
 * it goes straight to revitionImageSize. The result is stored under cacheKey, and when a callback
 * is given, a ThumbnailCallbackRunnable posted on cache.handler passes it to the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;

public final class ThumbnailLoadThread extends Thread
{
	private final boolean fromFile;
	private final String filePath, imageUrl, cacheKey;
	Bitmap bitmap;
	private final BitmapCache.ImageCallback callback;
	private final ImageView view;
	final BitmapCache cache;
	
	public ThumbnailLoadThread(BitmapCache bitmapcache, boolean loadFromFile, String path, String url, String key, BitmapCache.ImageCallback imagecallback, ImageView imageview)
	{
		super();
		cache = bitmapcache;
		fromFile = loadFromFile;
		filePath = path;
		imageUrl = url;
		cacheKey = key;
		callback = imagecallback;
		view = imageview;
	}
	
	public final void run()
	{
		try
		{
			if (fromFile)
			{
				bitmap = BitmapFactory.decodeFile(filePath);
				// BitmapFactory.decodeFile returns null for a missing or undecodable file, which
				// triggers the URL-based fallback.
				if (bitmap == null)
				{
					bitmap = cache.revitionImageSize(imageUrl);
				}
			} else
			{
				bitmap = cache.revitionImageSize(imageUrl);
			}
		}
		catch (Exception exception) { }
		// A failure in either step is swallowed above, so bitmap may be null here. It is still
		// cached and still delivered.
		Log.e(cache.TAG, (new StringBuilder("-------thumb------")).append(bitmap).toString());
		cache.put(cacheKey, bitmap);
		if (callback != null)
		{
			cache.handler.post(new ThumbnailCallbackRunnable(this, callback, view, imageUrl));
		}
	}
}
