package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;

public final class ChosenIgnoreListener implements DialogInterface.OnClickListener {

	public ChosenIgnoreListener(ChosenActivity paramChosenActivity) {
		super();
		this.activity = paramChosenActivity;
	}

	/**
	 * Empty, so choosing this button leaves the activity open.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
	
	final ChosenActivity activity;
}
