/*
 * Runnable that resets the pull-to-refresh view and then puts its footer back into the RESET
 * state.
 */
package unnamed;

import com.edu.lyphone.college.interfaces.ILoadingLayout;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class ResetFooterRunnable implements java.lang.Runnable {
	final PullToRefreshBase pullToRefresh;

	public ResetFooterRunnable(PullToRefreshBase pullToRefresh) {
		super();
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		// The view-level reset comes before the footer state change, so the footer resets only
		// after the view is ready for it.
		PullToRefreshBase.prepareReset(pullToRefresh);
		PullToRefreshBase.getFooterLayout(pullToRefresh).setState(ILoadingLayout.State.RESET);
	}
}
