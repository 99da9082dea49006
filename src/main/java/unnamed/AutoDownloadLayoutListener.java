/*
 * Starts a download for a gallery item once its view is laid out and visible, but only while the
 * item still has no local image path. It first puts a new progress dialog on the gallery activity
 * and shows it, then asks the download utility to fetch the item's URL under its name and size.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.GalleryActivity2;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

public final class AutoDownloadLayoutListener implements
		android.view.View.OnLayoutChangeListener {

	public final void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The empty branch skips hidden views and items that already have an image path, so later
		// layout passes do not start the download again.
		if (!view.isShown() || item.getImagePath() != null) {
		} else {
			GalleryActivity2.setProgressDialog(activity, CProgressDialog
					.createDialog(activity, null, 600000L));
			GalleryActivity2.getProgressDialog(activity).show();
			SystemUtil.downloadFile(item.getUrl(), item.getName(),
					(int) item.getSpace(), activity, 0);
		}
	}

	public AutoDownloadLayoutListener(final GalleryActivity2 galleryActivity,
			ImageItem imageitem) {
		activity = galleryActivity;
		item = imageitem;
	}

	/**
	 * The byte parameter is ignored; this only delegates to the two-argument constructor.
	 */
	public AutoDownloadLayoutListener(final GalleryActivity2 galleryActivity,
			ImageItem imageitem, byte byte0) {
		this(galleryActivity, imageitem);
	}

	final GalleryActivity2 activity;
	private ImageItem item;
}
