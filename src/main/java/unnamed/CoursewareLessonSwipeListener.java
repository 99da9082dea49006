/*
 * Swipe callback that keeps at most one lesson row open through the adapter's shared swipe-layout
 * slot. It closes the stored row when another starts opening, and records the new row once it is
 * open.
 */
package unnamed;

import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.tools.SwipeLayout.OnSwipeListener;
import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;

public final class CoursewareLessonSwipeListener implements SwipeLayout.OnSwipeListener {

	final CoursewareLessonAdapter adapter;

	public CoursewareLessonSwipeListener(CoursewareLessonAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onOpen(SwipeLayout layout) {
		// The row is recorded only once fully open, so click handlers can close it later.
		CoursewareLessonAdapter.setSwipeLayout(adapter, layout);
	}

	@Override
	public final void onClose(SwipeLayout layout) {
	}

	@Override
	public final void onStartOpen(SwipeLayout layout) {
		// The row stored before this one is closed as soon as a new swipe begins.
		if (CoursewareLessonAdapter.getSwipeLayout(adapter) != null) {
			CoursewareLessonAdapter.getSwipeLayout(adapter).close();
		}
	}

	@Override
	public final void onStartClose(SwipeLayout layout) {
	}
}
