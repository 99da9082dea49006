package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edu.lyphone.college.ui.AlbumActivity2;

public final class AlbumReceiver extends BroadcastReceiver
{
	final AlbumActivity2 activity;

	public AlbumReceiver(AlbumActivity2 albumactivity)
	{
		super();
		activity = albumactivity;
	}

	/**
	 * Any broadcast redraws the album grid; the intent's contents are not read.
	 */
	public final void onReceive(Context context, Intent intent)
	{
		AlbumActivity2.getAdapter(activity).notifyDataSetChanged();
	}
}
