/*
 * Dialog button listener holding a LessonDetailActivity. onClick does nothing, leaving a press to
 * the dialog's own button handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;

public final class LessonDetailCancelListener implements DialogInterface.OnClickListener {
	final LessonDetailActivity activity;

	public LessonDetailCancelListener(LessonDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
