/*
 * Dialog button handler whose onClick is empty, so pressing the button starts no action of its
 * own; the stored activity is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;

public final class AnswerIgnoreListener implements DialogInterface.OnClickListener {

	public AnswerIgnoreListener(AnswerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
	
	final AnswerActivity activity;
}
