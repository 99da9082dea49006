/*
 * Dialog button listener holding a StudyQuestionAnswer. Its onClick is empty, so the press is left
 * to the dialog's button handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyQuestionAnswer;

public final class StudyQuestionAnswerCancelListener implements DialogInterface.OnClickListener {
	final StudyQuestionAnswer answer;

	public StudyQuestionAnswerCancelListener(StudyQuestionAnswer answer) {
		this.answer = answer;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
