package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class AlbumUploadPictureClickListener
    implements android.view.View.OnClickListener
{
	final AlbumActivity activity;

	private AlbumUploadPictureClickListener(AlbumActivity albumactivity)
	{
		activity = albumactivity;
	}

	public AlbumUploadPictureClickListener(AlbumActivity albumactivity, byte byte0)
	{
		this(albumactivity);
	}

	/**
	 * Opens the upload dialog for the selected images. The dialog is kept in activity.dialog,
	 * where a later screen-selection result or board reply resumes it.
	 */
	public final void onClick(View view)
	{
		List<String> paths = new ArrayList<String>();
		for (ImageItem item : Bimp.tempSelectBitmap)
		{
			paths.add(item.imagePath);
		}
		activity.dialog = new UploadPictureDialogFor2(activity, paths, 0);
		activity.dialog.show();
	}
}
