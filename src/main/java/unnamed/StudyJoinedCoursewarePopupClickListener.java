/*
 * Asks the adapter to show its popup, passing the view captured at construction first and the
 * clicked view second.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.StudyJoinedCoursewareAdapter;

public final class StudyJoinedCoursewarePopupClickListener implements View.OnClickListener {
    final StudyJoinedCoursewareAdapter adapter;
    private final View view;
    public StudyJoinedCoursewarePopupClickListener(StudyJoinedCoursewareAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.view = view;
	}
	public void onClick(View v) {
		this.adapter.showPopupWindow(this.view, v);
    }
}
