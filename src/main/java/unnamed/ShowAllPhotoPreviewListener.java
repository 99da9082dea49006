/*
 * On click, points the intent given at construction at ImageFile and starts it from ShowAllPhoto.
 * The same Intent object is reused on every click, so extras already on it carry over.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ImageFile;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;

public final class ShowAllPhotoPreviewListener
    implements android.view.View.OnClickListener
{
	final ShowAllPhoto photo;
	Intent intent;

	public ShowAllPhotoPreviewListener(ShowAllPhoto showallphoto, Intent intent1)
	{
		photo = showallphoto;
		intent = intent1;
	}

	public final void onClick(View view)
	{
		intent.setClass(photo, ImageFile.class);
		photo.startActivity(intent);
	}
}
