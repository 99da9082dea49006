/*
 * Click handler for a lesson popup option: it dismisses the adapter's popup window, then passes
 * the captured row view and layout to the adapter's select listener.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonDismissOptionClick implements View.OnClickListener {

	final CoursewareLessonAdapter adapter;
	private final View view;
	private final LinearLayout layout;

	public CoursewareLessonDismissOptionClick(CoursewareLessonAdapter adapter, View view, LinearLayout layout) {
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		// The dismissal is unconditional. The listener call below is skipped when no listener is
		// registered.
		CoursewareLessonAdapter.getPopupWindow(adapter).dismiss();
		if (CoursewareLessonAdapter.getSelectListener(adapter) != null) {
			CoursewareLessonAdapter.getSelectListener(adapter).onClickBtn(view, layout);
		}
	}
}
