/*
 * Runnable that asks the pull-to-refresh view for a new layout pass, so that the request can be
 * posted to run later instead of at once.
 */
package unnamed;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class RequestLayoutRunnable implements java.lang.Runnable {
	final PullToRefreshBase pullToRefresh;

	public RequestLayoutRunnable(PullToRefreshBase pullToRefresh) {
		super();
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		pullToRefresh.requestLayout();
	}
}
