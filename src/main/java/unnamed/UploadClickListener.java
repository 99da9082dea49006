package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.college.ui.AlbumActivity2;

public final class UploadClickListener
    implements android.view.View.OnClickListener
{
	final AlbumActivity2 activity;

	private UploadClickListener(AlbumActivity2 albumactivity)
	{
		activity = albumactivity;
	}

	public UploadClickListener(AlbumActivity2 albumactivity, byte byte0)
	{
		this(albumactivity);
	}

	/**
	 * The caller uploads the picks itself, so this hands the selection back the same way as the
	 * complete button: result code 4.
	 */
	public final void onClick(View view)
	{
		activity.setResult(4, new Intent());
		activity.finish();
	}
}
