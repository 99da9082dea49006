package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.AlbumActivity2;

public final class BackClickListener
    implements android.view.View.OnClickListener
{
	final AlbumActivity2 activity;

	private BackClickListener(AlbumActivity2 albumactivity)
	{
		activity = albumactivity;
	}

	public BackClickListener(AlbumActivity2 albumactivity, byte byte0)
	{
		this(albumactivity);
	}

	/**
	 * Same as Back: the selection made on entry is restored and the screen closes cancelled.
	 */
	public final void onClick(View view)
	{
		activity.onBackPressed();
	}
}
