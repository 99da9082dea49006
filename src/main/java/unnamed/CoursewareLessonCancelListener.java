/*
 * Dialog button listener holding a CoursewareLessonActivity. Its onClick is empty, so a press does
 * only what the dialog does for any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareLessonActivity;

public final class CoursewareLessonCancelListener implements DialogInterface.OnClickListener {
	final CoursewareLessonActivity activity;

	public CoursewareLessonCancelListener(CoursewareLessonActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
