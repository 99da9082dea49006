package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;

public final class QuestionIgnoreSecondListener implements DialogInterface.OnClickListener {

	public QuestionIgnoreSecondListener(QuestionActivity paramQuestionActivity) {
		super();
		this.activity = paramQuestionActivity;
	}

	/**
	 * Empty, so choosing this button leaves the question activity open.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
	
	final QuestionActivity activity;
}
