/*
 * Dialog button handler that closes the question screen: any click, whatever the button index,
 * passes the stored activity to QuestionActivity.closeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;

public final class QuestionConfirmListener implements DialogInterface.OnClickListener {

	public QuestionConfirmListener(QuestionActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		QuestionActivity.closeActivity(this.activity);
	}
	
	final QuestionActivity activity;
}
