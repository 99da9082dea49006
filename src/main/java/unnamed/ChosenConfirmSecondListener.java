/*
 * A second dialog button handler with the same effect: any click, whatever the button index,
 * closes the stored chosen activity through ChosenActivity.closeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;

public final class ChosenConfirmSecondListener implements DialogInterface.OnClickListener {
	
	
	public ChosenConfirmSecondListener(ChosenActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		ChosenActivity.closeActivity(activity);
	}
	
	final ChosenActivity activity;
}
