/*
 * Confirms the ShowAllPhoto selection and leaves the selection list as it is. The OK button is
 * made unclickable first so a second tap cannot start MainActivity again. ShowAllPhoto's intent is
 * then pointed at MainActivity and started, and the screen finishes.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;

public final class ShowAllPhotoDoneListener
    implements android.view.View.OnClickListener
{
	final ShowAllPhoto photo;

	public ShowAllPhotoDoneListener(ShowAllPhoto showallphoto)
	{
		photo = showallphoto;
	}

	public final void onClick(View view)
	{
		ShowAllPhoto.getOkButton(photo).setClickable(false);
		ShowAllPhoto.getActivityIntent(photo).setClass(ShowAllPhoto.getContext(photo), MainActivity.class);
		photo.startActivity(ShowAllPhoto.getActivityIntent(photo));
		photo.finish();
	}
}
