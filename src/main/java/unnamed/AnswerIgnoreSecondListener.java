package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerIgnoreSecondListener implements DialogInterface.OnClickListener {

	public AnswerIgnoreSecondListener(AnswerActivity paramAnswerActivity) {
		super();
		this.activity = paramAnswerActivity;
	}

	/**
	 * Empty, so choosing this button leaves the activity open.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
	
	final AnswerActivity activity;
}
