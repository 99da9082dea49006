/*
 * Swipe listener that tracks open rows in the support-info activity. When a layout starts opening,
 * the layout the activity has recorded as open is closed. When a layout finishes opening, it
 * becomes the recorded one. Close events do nothing, so the record is not reset when a layout
 * closes.
 */
package unnamed;

import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.tools.SwipeLayout.OnSwipeListener;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.SupportInfoListActivity;

public final class SupportInfoSwipeAdapter implements SwipeLayout.OnSwipeListener {
	final SupportInfoListActivity activity;

	public SupportInfoSwipeAdapter(SupportInfoListActivity a) {
		activity = a;
	}

	@Override
	public final void onOpen(SwipeLayout layout) {
		SupportInfoListActivity.setOpenSwipeLayout(activity, layout);
	}

	@Override
	public final void onClose(SwipeLayout layout) {
	}

	@Override
	public final void onStartOpen(SwipeLayout layout) {
		// The record is null until a layout has been stored, and the close is skipped in that
		// case.
		if (SupportInfoListActivity.getOpenSwipeLayout(activity) != null) {
			SupportInfoListActivity.getOpenSwipeLayout(activity).close();
		}
	}

	@Override
	public final void onStartClose(SwipeLayout layout) {
	}
}
