package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;

public final class ChosenConfirmListener implements DialogInterface.OnClickListener {
	
	
	public ChosenConfirmListener(ChosenActivity paramChosenActivity) {
		super();
		this.activity = paramChosenActivity;
	}

	/**
	 * Closes the chosen activity whichever button index is reported.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		ChosenActivity.closeActivity(activity);
	}
	
	final ChosenActivity activity;
}
