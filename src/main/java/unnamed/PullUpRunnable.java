/*
 * Runnable that tells the pull-to-refresh view's listener a pull-up refresh has started, passing
 * that view as the source.
 */
package unnamed;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class PullUpRunnable implements java.lang.Runnable {
	final PullToRefreshBase pullToRefresh;

	public PullUpRunnable(PullToRefreshBase pullToRefresh) {
		super();
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void run() {
		// No null check is made here, so a refresh listener must be set before this is posted.
		PullToRefreshBase.getRefreshListener(pullToRefresh).onPullUpToRefresh(pullToRefresh);
	}
}
