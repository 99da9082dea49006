/*
 * Dialog button handler that closes the answer screen: any click, whatever the button index,
 * passes the stored activity to AnswerActivity.closeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerConfirmListener implements DialogInterface.OnClickListener {

	public AnswerConfirmListener(AnswerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		AnswerActivity.closeActivity(this.activity);
	}
	
	final AnswerActivity activity;
}
