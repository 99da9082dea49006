/*
 * Dialog button handler that leaves the photo wall: any click, whatever the button index, passes
 * the stored activity to PhotoWallActivity.exitActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;

public final class PhotoWallConfirmListener implements DialogInterface.OnClickListener {

	public PhotoWallConfirmListener(PhotoWallActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		PhotoWallActivity.exitActivity(activity);
	}
	
	final PhotoWallActivity activity;
}
