/*
 * Negative-button listener holding a StudySubmitResultActivity. onClick does nothing, so pressing
 * it has no effect beyond the dialog's own handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudySubmitResultActivity;

public final class StudySubmitResultNegativeListener implements DialogInterface.OnClickListener {
	final StudySubmitResultActivity activity;

	public StudySubmitResultNegativeListener(StudySubmitResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
