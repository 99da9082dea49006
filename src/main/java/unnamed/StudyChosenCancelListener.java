/*
 * Dialog button listener holding a StudyChosenActivity. Its onClick is empty, so a press does only
 * what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyChosenActivity;

public final class StudyChosenCancelListener implements DialogInterface.OnClickListener {
	final StudyChosenActivity activity;

	public StudyChosenCancelListener(StudyChosenActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
