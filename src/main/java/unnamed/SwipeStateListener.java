/*
 * Lets the class list adapter track one open swipe row. When a row starts opening, the row the
 * adapter currently records is closed. When a row finishes opening, it becomes the recorded row
 * that the button listeners close before reporting a click.
 */
package unnamed;

import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;

public final class SwipeStateListener implements
		SwipeLayout.OnSwipeListener {

	public final void onOpen(SwipeLayout swipelayout) {
		ClassManagerAdapter.setSwipeLayout(adapter, swipelayout);
	}

	public final void onClose(SwipeLayout swipelayout) {
	}

	public final void onStartOpen(SwipeLayout swipelayout) {

		if (ClassManagerAdapter.getSwipeLayout(adapter) != null)
			ClassManagerAdapter.getSwipeLayout(adapter).close();
	}

	public final void onStartClose(SwipeLayout swipelayout) {
	}

	public SwipeStateListener(final ClassManagerAdapter adapter) {
		this.adapter = adapter;
	}

	final ClassManagerAdapter adapter;
}
