package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;

public final class PhotoWallConfirmListener implements DialogInterface.OnClickListener {

	public PhotoWallConfirmListener(PhotoWallActivity paramPhotoWallActivity) {
		super();
		this.activity = paramPhotoWallActivity;
	}

	/**
	 * Leaves the photo wall whichever button index is reported.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		PhotoWallActivity.exitActivity(activity);
	}
	
	final PhotoWallActivity activity;
}
