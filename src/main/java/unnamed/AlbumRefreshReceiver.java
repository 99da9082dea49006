/*
 * A broadcast receiver that ignores the intent's content and, on every broadcast it gets, makes
 * the AlbumActivity grid adapter redraw through notifyDataSetChanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;

public final class AlbumRefreshReceiver extends BroadcastReceiver
{
	final AlbumActivity activity;

	public AlbumRefreshReceiver(AlbumActivity albumactivity)
	{
		super();
		activity = albumactivity;
	}

	public final void onReceive(Context context, Intent intent)
	{
		AlbumActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
