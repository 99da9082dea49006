/*
 * Deletes the picture now shown in the gallery preview. When only one page is left, it clears the
 * whole selection, resets Bimp.max to 0, returns to AlbumActivity and finishes the gallery.
 * Otherwise it removes the item at the current page index from both Bimp.tempSelectBitmap and the
 * page list, decrements Bimp.max and updates the upload label. It then refills the ViewFlipper so
 * the page before the deleted one is shown first.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

public final class GalleryDeleteClickListener
    implements android.view.View.OnClickListener
{
	final GalleryActivity activity;
	
	private GalleryDeleteClickListener(GalleryActivity galleryactivity)
	{
		activity = galleryactivity;
	}
	public GalleryDeleteClickListener(GalleryActivity galleryactivity, byte byte0)
	{
		this(galleryactivity);
	}

	public final void onClick(View view)
	{
		Log.e("test", (new StringBuilder(String.valueOf(Bimp.max))).append("----").append(GalleryActivity.getPageViews(activity).size()).append("--------------").append(GalleryActivity.getCurrentPage(activity)).toString());
		// A single remaining page means this delete empties the selection, so the preview has
		// nothing left to show.
		if (GalleryActivity.getPageViews(activity).size() == 1)
		{
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
			GalleryActivity.getActivityIntent(activity).setClass(activity, AlbumActivity.class);
			activity.startActivity(GalleryActivity.getActivityIntent(activity));
			activity.finish();
		} else
		{
			// Removal is by index from both lists, which relies on page i showing selected item i.
			Bimp.tempSelectBitmap.remove(GalleryActivity.getCurrentPage(activity));
			Bimp.max = Bimp.max - 1;
			GalleryActivity.getPageViews(activity).remove(GalleryActivity.getCurrentPage(activity));
			GalleryActivity.getUploadButton(activity).setText((new StringBuilder("\u4E0A\u4F20(")).append(Bimp.tempSelectBitmap.size()).append("/").append(PublicWay.num).append(")").toString());
			// Example with 4 pages and current page 2: after removal 3 pages remain, current
			// becomes 1, and the flipper receives pages 1 and 2 and then page 0, so the order
			// wraps around from the new current page.
			if (GalleryActivity.getCurrentPage(activity) != 0)
			{
				GalleryActivity.setCurrentPage(activity, GalleryActivity.getCurrentPage(activity) - 1);
				GalleryActivity.getViewFlipper(activity).removeAllViews();
				for (int i = GalleryActivity.getCurrentPage(activity); i < GalleryActivity.getPageViews(activity).size(); i++)
					GalleryActivity.getViewFlipper(activity).addView((View)GalleryActivity.getPageViews(activity).get(i));

				for (int j = 0; j < GalleryActivity.getCurrentPage(activity); j++)
					GalleryActivity.getViewFlipper(activity).addView((View)GalleryActivity.getPageViews(activity).get(j));

			} else
			{
				// Deleting page 0 keeps the index at 0, and the flipper gets the pages in plain
				// order, so the former page 1 is now in front.
				GalleryActivity.setCurrentPage(activity, 0);
				GalleryActivity.getViewFlipper(activity).removeAllViews();
				for (int k = GalleryActivity.getCurrentPage(activity); k < GalleryActivity.getPageViews(activity).size(); k++)
					GalleryActivity.getViewFlipper(activity).addView((View)GalleryActivity.getPageViews(activity).get(k));

			}
		}
	}
}
