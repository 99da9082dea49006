/*
 * Click handler for a lesson row button: it closes any open swipe row, then reports the row view
 * and the clicked view to the adapter's select listener.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonButtonClick implements View.OnClickListener {

	final CoursewareLessonAdapter adapter;
	private final View view;

	public CoursewareLessonButtonClick(CoursewareLessonAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (CoursewareLessonAdapter.getSelectListener(adapter) != null) {
			// The previously opened swipe row is closed first, so the action never runs beside an
			// open row. Without a listener, the row stays open.
			if (CoursewareLessonAdapter.getSwipeLayout(adapter) != null) {
				CoursewareLessonAdapter.getSwipeLayout(adapter).close();
			}
			CoursewareLessonAdapter.getSelectListener(adapter).onClickBtn(view, v);
		}
	}
}
