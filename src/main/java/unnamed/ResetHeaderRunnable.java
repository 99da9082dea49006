/*
 * Runnable that resets the pull-to-refresh view and then puts its header back into the RESET
 * state.
 */
package unnamed;

import com.edu.lyphone.college.interfaces.ILoadingLayout;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class ResetHeaderRunnable implements java.lang.Runnable {
	final PullToRefreshBase pullToRefresh;

	public ResetHeaderRunnable(PullToRefreshBase pullToRefresh) {
		super();
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		// The view-level reset comes before the header state change, so the header resets only
		// after the view is ready for it.
		PullToRefreshBase.prepareReset(pullToRefresh);
		PullToRefreshBase.getHeaderLayout(pullToRefresh).setState(ILoadingLayout.State.RESET);
	}
}
