/*
 * A second dialog button handler with the same effect: any click, whatever the button index,
 * closes the stored answer activity through AnswerActivity.closeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerConfirmSecondListener implements DialogInterface.OnClickListener {

	public AnswerConfirmSecondListener(AnswerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		AnswerActivity.closeActivity(this.activity);
	}
	
	final AnswerActivity activity;
}
