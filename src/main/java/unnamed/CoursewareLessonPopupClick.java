/*
 * Click handler that asks the lesson adapter to show its popup window for the anchor and popup
 * views captured when the row was bound.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonPopupClick implements View.OnClickListener {

	final CoursewareLessonAdapter adapter;
	private final View anchor;
	private final View popup;

	public CoursewareLessonPopupClick(CoursewareLessonAdapter adapter, View anchor, View popup) {
		this.adapter = adapter;
		this.anchor = anchor;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is ignored; only the captured anchor and popup views are used.
		adapter.showPopupWindow(anchor, popup);
	}
}
