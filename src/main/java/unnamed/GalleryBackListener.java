package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryViewPagerActivity;

public final class GalleryBackListener
    implements android.view.View.OnClickListener
{
	final GalleryViewPagerActivity activity;

	private GalleryBackListener(GalleryViewPagerActivity galleryactivity)
	{
		activity = galleryactivity;
	}

	public GalleryBackListener(GalleryViewPagerActivity galleryactivity, byte byte0)
	{
		this(galleryactivity);
	}

	/**
	 * Same as Back: returns to the album with the shared intent and closes the preview.
	 */
	public final void onClick(View view)
	{
		activity.onBackPressed();
	}
}
