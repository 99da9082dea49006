/*
 * Confirm button handler for a study-screen dialog; a click makes the study activity reload its
 * courses through a static helper.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.MyStudyActivity;

public final class ConfirmDeleteListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyStudyActivity.reloadCourses(activity);
	}

	public ConfirmDeleteListener(final MyStudyActivity activity2) {
		activity = activity2;
	}

	final MyStudyActivity activity;
}
