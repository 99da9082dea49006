/*
 * Closes the adapter's popup window, then hands the clicked view to the parent's selectNode when
 * getParentOf returns a parent.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.StudyJoinedCoursewareAdapter;

public final class StudyJoinedCoursewareExitClickListener implements View.OnClickListener {
    final StudyJoinedCoursewareAdapter adapter;
    public StudyJoinedCoursewareExitClickListener(StudyJoinedCoursewareAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
		// Dismissal happens first and regardless of whether a parent exists.
		StudyJoinedCoursewareAdapter.getPopupWindowOf(this.adapter).dismiss();
		if (StudyJoinedCoursewareAdapter.getParentOf(this.adapter) != null) {
			StudyJoinedCoursewareAdapter.getParentOf(this.adapter).selectNode(view);
		}
	}
}
