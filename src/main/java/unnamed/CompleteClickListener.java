package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.college.ui.AlbumActivity2;

public final class CompleteClickListener
    implements android.view.View.OnClickListener
{
	final AlbumActivity2 activity;

	public CompleteClickListener(AlbumActivity2 albumactivity)
	{
		activity = albumactivity;
	}

	/**
	 * Keeps the selection in Bimp.tempSelectBitmap and closes with result code 4, which the
	 * callers read as "picked from the album".
	 */
	public final void onClick(View view)
	{
		activity.setResult(4, new Intent());
		activity.finish();
	}
}
