package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerConfirmListener implements DialogInterface.OnClickListener {

	public AnswerConfirmListener(AnswerActivity paramAnswerActivity) {
		super();
		this.activity = paramAnswerActivity;
	}

	/**
	 * Closes the answer activity whichever button index is reported.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		AnswerActivity.closeActivity(this.activity);
	}
	
	final AnswerActivity activity;
}
