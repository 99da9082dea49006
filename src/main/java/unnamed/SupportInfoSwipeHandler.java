/*
 * Swipe listener that tracks open rows in the support-info activity. When a layout starts opening,
 * the recorded open layout is closed first. When a layout finishes opening, it is stored as the
 * open one. Close callbacks do nothing, so the stored layout stays set after it closes.
 */
package unnamed;

import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.tools.SwipeLayout.OnSwipeListener;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.SupportInfoListActivity;

public final class SupportInfoSwipeHandler implements SwipeLayout.OnSwipeListener {
	final SupportInfoListActivity activity;

	public SupportInfoSwipeHandler(SupportInfoListActivity a) {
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
		// The stored layout is null until one has been recorded, and the close is skipped in that
		// case.
		if (SupportInfoListActivity.getOpenSwipeLayout(activity) != null) {
			SupportInfoListActivity.getOpenSwipeLayout(activity).close();
		}
	}

	@Override
	public final void onStartClose(SwipeLayout layout) {
	}
}
