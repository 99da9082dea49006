/*
 * Cancels album picking. On click it empties the shared selection list Bimp.tempSelectBitmap, asks
 * the UploadPictureToBoardActivity instance to close its selection screen, and then finishes the
 * owning AlbumActivity.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class AlbumCancelListener
    implements android.view.View.OnClickListener
{
	final AlbumActivity activity;
	
	private AlbumCancelListener(AlbumActivity albumactivity)
	{
		activity = albumactivity;
	}
	/**
	 * The byte argument is ignored, and this public constructor only forwards to the private one.
	 */
	public AlbumCancelListener(AlbumActivity albumactivity, byte byte0)
	{
		this(albumactivity);
	}

	public final void onClick(View view)
	{
		Bimp.tempSelectBitmap.clear();
		UploadPictureToBoardActivity.getInstance_2().closeSelectedActivity();
		activity.finish();
	}
}
