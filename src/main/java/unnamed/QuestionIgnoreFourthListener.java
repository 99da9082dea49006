/*
 * A fourth dialog button handler with an empty onClick, so the click starts no action of its own;
 * the stored question activity is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;

public final class QuestionIgnoreFourthListener implements DialogInterface.OnClickListener {


	public QuestionIgnoreFourthListener(QuestionActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
	
	final QuestionActivity activity;
}
