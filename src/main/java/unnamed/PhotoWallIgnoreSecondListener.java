/*
 * A second dialog button handler with an empty onClick, so the click starts no action of its own;
 * the stored photo wall activity is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;

public final class PhotoWallIgnoreSecondListener implements DialogInterface.OnClickListener {

	public PhotoWallIgnoreSecondListener(PhotoWallActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
	
	final PhotoWallActivity activity;
}
