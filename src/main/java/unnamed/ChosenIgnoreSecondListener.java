/*
 * A second dialog button handler with an empty onClick, so the click starts no action of its own;
 * the stored chosen activity is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;

public final class ChosenIgnoreSecondListener implements DialogInterface.OnClickListener {

	public ChosenIgnoreSecondListener(ChosenActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
	
	final ChosenActivity activity;
}
