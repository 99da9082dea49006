/*
 * Delivers a loaded bitmap to an ImageView only when the view's String tag still equals the first
 * extra argument. Null views or bitmaps, and tag mismatches, are only logged under the adapter's
 * tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;

public final class BitmapLoadCallback
    implements ImageCallback
{
	final AlbumGridViewAdapter adapter;

	public BitmapLoadCallback(AlbumGridViewAdapter albumgridviewadapter)
	{
		adapter = albumgridviewadapter;
	}

	public final void imageLoad(ImageView imageview, Bitmap bitmap, Object aobj[])
	{
		if (imageview == null || bitmap == null)
		{
			Log.e(adapter.tag, "callback, bmp null");
			return;
		}
		// The first element must be a String; an empty array or another type throws here.
		String s = (String)aobj[0];
		// A view whose tag now names a different image keeps its current picture, so a late result
		// cannot overwrite a reused cell.
		if (s != null && s.equals((String)imageview.getTag()))
			imageview.setImageBitmap(bitmap);
		else
			Log.e(adapter.tag, "callback, bmp not match");
	}
}
