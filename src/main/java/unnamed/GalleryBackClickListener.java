/*
 * Goes back from the gallery to the album. GalleryActivity's own intent, with whatever extras it
 * already has, is pointed at AlbumActivity and started. GalleryActivity itself is not finished
 * here.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryActivity;

public final class GalleryBackClickListener
    implements android.view.View.OnClickListener
{
	final GalleryActivity activity;
	
	private GalleryBackClickListener(GalleryActivity galleryactivity)
	{
		super();
		activity = galleryactivity;
	}

	/**
	 * The byte argument is ignored and only forwards.
	 */
	public GalleryBackClickListener(GalleryActivity galleryactivity, byte byte0)
	{
		this(galleryactivity);
	}

	public final void onClick(View view)
	{
		GalleryActivity.getActivityIntent(activity).setClass(activity, AlbumActivity.class);
		activity.startActivity(GalleryActivity.getActivityIntent(activity));
	}
}
