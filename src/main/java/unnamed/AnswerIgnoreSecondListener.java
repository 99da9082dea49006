/*
 * A second dialog button handler with an empty onClick, so the click starts no action of its own;
 * the stored answer activity is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerIgnoreSecondListener implements DialogInterface.OnClickListener {

	public AnswerIgnoreSecondListener(AnswerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
	
	final AnswerActivity activity;
}
