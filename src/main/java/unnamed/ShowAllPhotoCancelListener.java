/*
 * Cancels picking inside ShowAllPhoto. It empties Bimp.tempSelectBitmap, then points
 * ShowAllPhoto's own intent at MainActivity and starts it. Unlike the done handler, it does not
 * finish ShowAllPhoto.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class ShowAllPhotoCancelListener
    implements android.view.View.OnClickListener
{
	final ShowAllPhoto photo;
	
	private ShowAllPhotoCancelListener(ShowAllPhoto showallphoto)
	{
		photo = showallphoto;
	}
	/**
	 * The byte argument is ignored and only forwards.
	 */
	public ShowAllPhotoCancelListener(ShowAllPhoto showallphoto, byte byte0)
	{
		this(showallphoto);
	}

	public final void onClick(View view)
	{
		Bimp.tempSelectBitmap.clear();
		ShowAllPhoto.getActivityIntent(photo).setClass(ShowAllPhoto.getContext(photo), MainActivity.class);
		photo.startActivity(ShowAllPhoto.getActivityIntent(photo));
	}
}
