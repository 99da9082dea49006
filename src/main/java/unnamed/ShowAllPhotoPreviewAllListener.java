/*
 * Opens GalleryActivity on the current selection from ShowAllPhoto and does nothing when
 * Bimp.tempSelectBitmap is empty. The "position" extra is "2" here, while the album screen's
 * preview passes "1"; that value is the only difference between the two launchers.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class ShowAllPhotoPreviewAllListener
    implements android.view.View.OnClickListener
{
	final ShowAllPhoto photo;
	
	private ShowAllPhotoPreviewAllListener(ShowAllPhoto showallphoto)
	{
		photo = showallphoto;
	}

	public ShowAllPhotoPreviewAllListener(ShowAllPhoto showallphoto, byte byte0)
	{
		this(showallphoto);
	}

	public final void onClick(View view)
	{
		if (Bimp.tempSelectBitmap.size() > 0)
		{
			ShowAllPhoto.getActivityIntent(photo).putExtra("position", "2");
			ShowAllPhoto.getActivityIntent(photo).setClass(photo, GalleryActivity.class);
			photo.startActivity(ShowAllPhoto.getActivityIntent(photo));
		}
	}
}
