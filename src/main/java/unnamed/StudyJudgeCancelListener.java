/*
 * Dialog button listener holding a StudyJudgeActivity. onClick does nothing, so pressing it has
 * only the dialog's own effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyJudgeActivity;

public final class StudyJudgeCancelListener implements DialogInterface.OnClickListener {
	final StudyJudgeActivity activity;

	public StudyJudgeCancelListener(StudyJudgeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
