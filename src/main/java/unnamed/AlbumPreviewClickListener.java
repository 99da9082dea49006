/*
 * Opens a preview of the current selection. When Bimp.tempSelectBitmap is not empty, it reuses
 * AlbumActivity's own intent, sets its "position" extra to "1", points it at GalleryActivity and
 * starts it. An empty selection makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class AlbumPreviewClickListener
    implements android.view.View.OnClickListener
{
	final AlbumActivity activity;
	
	private AlbumPreviewClickListener(AlbumActivity albumactivity)
	{
		activity = albumactivity;
	}
	public AlbumPreviewClickListener(AlbumActivity albumactivity, byte byte0)
	{
		this(albumactivity);
	}
	public final void onClick(View view)
	{
		if (Bimp.tempSelectBitmap.size() > 0)
		{
			// The same intent object is fetched each time, so the extra and class set on it here
			// carry into startActivity.
			AlbumActivity.getActivityIntent(activity).putExtra("position", "1");
			AlbumActivity.getActivityIntent(activity).setClass(activity, GalleryActivity.class);
			activity.startActivity(AlbumActivity.getActivityIntent(activity));
		}
	}
}
