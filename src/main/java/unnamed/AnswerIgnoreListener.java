package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerIgnoreListener implements DialogInterface.OnClickListener {

	public AnswerIgnoreListener(AnswerActivity paramAnswerActivity) {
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
