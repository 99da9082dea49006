/*
 * Negative-button listener holding a StudyQuestionAnswer. onClick does nothing, so a press has
 * only the effect the dialog itself gives.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyQuestionAnswer;

public final class StudyQuestionAnswerNegativeListener implements DialogInterface.OnClickListener {
	final StudyQuestionAnswer answer;

	public StudyQuestionAnswerNegativeListener(StudyQuestionAnswer answer) {
		this.answer = answer;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
