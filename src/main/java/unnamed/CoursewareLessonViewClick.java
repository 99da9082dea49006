/*
 * Click handler for a lesson row view: it closes the open swipe row, then reports the row view and
 * the clicked view to the adapter's select listener.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonViewClick implements View.OnClickListener {

	final CoursewareLessonAdapter adapter;
	private final View view;

	public CoursewareLessonViewClick(CoursewareLessonAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (CoursewareLessonAdapter.getSelectListener(adapter) != null) {
			// The open swipe row is closed before the listener acts, but only when a listener
			// exists.
			if (CoursewareLessonAdapter.getSwipeLayout(adapter) != null) {
				CoursewareLessonAdapter.getSwipeLayout(adapter).close();
			}
			CoursewareLessonAdapter.getSelectListener(adapter).onClickBtn(view, v);
		}
	}
}
