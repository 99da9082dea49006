/*
 * A second dialog button handler with the same effect: any click, whatever the button index,
 * closes the stored question activity through QuestionActivity.closeActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;

public final class QuestionConfirmSecondListener implements DialogInterface.OnClickListener {
	
	
	public QuestionConfirmSecondListener(QuestionActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		QuestionActivity.closeActivity(activity);
	}
	
	final QuestionActivity activity;
}
