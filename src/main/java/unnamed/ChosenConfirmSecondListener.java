package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;

public final class ChosenConfirmSecondListener implements DialogInterface.OnClickListener {
	
	
	public ChosenConfirmSecondListener(ChosenActivity paramChosenActivity) {
		super();
		this.activity = paramChosenActivity;
	}

	/**
	 * Behaves exactly like the first confirm listener and closes the activity.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		ChosenActivity.closeActivity(activity);
	}
	
	final ChosenActivity activity;
}
