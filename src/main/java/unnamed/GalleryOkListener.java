package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryViewPagerActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class GalleryOkListener
    implements android.view.View.OnClickListener
{
	final GalleryViewPagerActivity activity;

	private GalleryOkListener(GalleryViewPagerActivity galleryactivity)
	{
		activity = galleryactivity;
	}

	public GalleryOkListener(GalleryViewPagerActivity galleryactivity, byte byte0)
	{
		this(galleryactivity);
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
