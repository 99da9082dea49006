/*
 * Click handler for a lesson popup item: it dismisses the adapter's popup window, then reports the
 * captured row view and layout to the select listener.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonDismissClick implements View.OnClickListener {

	final CoursewareLessonAdapter adapter;
	private final View view;
	private final LinearLayout layout;

	public CoursewareLessonDismissClick(CoursewareLessonAdapter adapter, View view, LinearLayout layout) {
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		// The popup is dismissed even when no listener is set, so the click always closes the
		// menu.
		CoursewareLessonAdapter.getPopupWindow(adapter).dismiss();
		if (CoursewareLessonAdapter.getSelectListener(adapter) != null) {
			CoursewareLessonAdapter.getSelectListener(adapter).onClickBtn(view, layout);
		}
	}
}
