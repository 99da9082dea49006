/*
 * Click handler for a lesson row layout: it closes any open swipe row, then reports the captured
 * row view and layout to the select listener.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonLayoutClick implements View.OnClickListener {

	final CoursewareLessonAdapter adapter;
	private final View view;
	private final LinearLayout layout;

	public CoursewareLessonLayoutClick(CoursewareLessonAdapter adapter, View view, LinearLayout layout) {
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens without a select listener, and that includes closing the open swipe row.
		if (CoursewareLessonAdapter.getSelectListener(adapter) != null) {
			if (CoursewareLessonAdapter.getSwipeLayout(adapter) != null) {
				CoursewareLessonAdapter.getSwipeLayout(adapter).close();
			}
			// It passes the layout captured at bind time, not the clicked view, as the second
			// argument.
			CoursewareLessonAdapter.getSelectListener(adapter).onClickBtn(view, layout);
		}
	}
}
