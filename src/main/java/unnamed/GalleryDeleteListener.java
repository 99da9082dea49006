package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryViewPagerActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

import java.util.ArrayList;

public final class GalleryDeleteListener
    implements android.view.View.OnClickListener
{
	final GalleryViewPagerActivity activity;

	private GalleryDeleteListener(GalleryViewPagerActivity galleryactivity)
	{
		activity = galleryactivity;
	}

	public GalleryDeleteListener(GalleryViewPagerActivity galleryactivity, byte byte0)
	{
		this(galleryactivity);
	}

	/**
	 * Removes the current page's image from the selection and rebuilds the pages.
	 */
	public final void onClick(View view)
	{
		ArrayList<View> views = GalleryViewPagerActivity.getPictureViews(activity);
		// Deleting the only remaining page empties the selection, resets Bimp.max to 0 and returns
		// to the album.
		if (views.size() == 1)
		{
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
			GalleryViewPagerActivity.getActivityIntent(activity).setClass(activity, AlbumActivity.class);
			activity.startActivity(GalleryViewPagerActivity.getActivityIntent(activity));
			activity.finish();
		} else
		{
			// The same index is removed from the selection and the page list so both stay aligned;
			// the views are cleared so the adapter rebuilds every page.
			int page = GalleryViewPagerActivity.getCurrentPage(activity);
			Bimp.tempSelectBitmap.remove(page);
			Bimp.max--;
			GalleryViewPagerActivity.getPhotoPager(activity).removeAllViews();
			views.remove(page);
			GalleryViewPagerActivity.getPictureAdapter(activity).setViews(views);
			GalleryViewPagerActivity.getPictureAdapter(activity).notifyDataSetChanged();
			// The pager shows the page that took the deleted one's place, or the new last page.
			if (page >= views.size())
			{
				GalleryViewPagerActivity.setCurrentPage(activity, views.size() - 1);
			}
			activity.isShowOkBt();
		}
	}
}
