/*
 * A broadcast receiver that ignores the intent's content and, on every broadcast, makes
 * ShowAllPhoto's grid adapter redraw through notifyDataSetChanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;

public final class ShowAllPhotoRefreshReceiver extends BroadcastReceiver
{
	final ShowAllPhoto photo;

	public ShowAllPhotoRefreshReceiver(ShowAllPhoto showallphoto)
	{
		super();
		photo = showallphoto;
	}

	public final void onReceive(Context context, Intent intent)
	{
		ShowAllPhoto.getAdapter(photo).notifyDataSetChanged();
	}
}
