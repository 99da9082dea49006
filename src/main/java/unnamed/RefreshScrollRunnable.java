/*
 * Runnable that puts the pull-to-refresh view into its refreshing state and scrolls the header
 * into view, either animated over 150 ms or at once.
 */
package unnamed;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class RefreshScrollRunnable implements java.lang.Runnable {
	final PullToRefreshBase pullToRefresh;
	private final boolean smoothScroll;

	public RefreshScrollRunnable(PullToRefreshBase pullToRefresh, boolean smoothScroll) {
		super();
		this.pullToRefresh = pullToRefresh;
		this.smoothScroll = smoothScroll;
	}

	@Override
	public final void run() {
		// A negative scroll value equal to the header height moves the content down so the whole
		// header shows; a 120 px header gives -120.
		int newScrollValue = - (PullToRefreshBase.getHeaderSize(pullToRefresh));
		int duration = smoothScroll ? 150 : 0;

		// Refreshing starts before the scroll, so the header is already in its refreshing state
		// while it slides in.
		pullToRefresh.startRefreshing();
		PullToRefreshBase.smoothScrollToValue(pullToRefresh, newScrollValue, duration);
	}
}
