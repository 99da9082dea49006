/*
 * Dialog button listener holding a StudySubmitResultActivity. Its onClick is empty, so a press
 * does only what the dialog does for buttons.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudySubmitResultActivity;

public final class StudySubmitResultCancelListener implements DialogInterface.OnClickListener {
	final StudySubmitResultActivity activity;

	public StudySubmitResultCancelListener(StudySubmitResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
