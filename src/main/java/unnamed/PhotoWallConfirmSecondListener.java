/*
 * A second dialog button handler with the same effect: any click, whatever the button index, exits
 * the stored photo wall activity through PhotoWallActivity.exitActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;

public final class PhotoWallConfirmSecondListener implements DialogInterface.OnClickListener {
	
	
	public PhotoWallConfirmSecondListener(PhotoWallActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		PhotoWallActivity.exitActivity(activity);
	}
	
	final PhotoWallActivity activity;
}
