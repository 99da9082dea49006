/*
 * Layout listener that runs the pull-to-refresh view's layout handling once, after the first
 * global layout pass, and then unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class PullToRefreshLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshBase pullToRefresh;

	public PullToRefreshLayoutListener(PullToRefreshBase pullToRefresh) {
		super();
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	public final void onGlobalLayout() {
		PullToRefreshBase.handleGlobalLayout(pullToRefresh);
		// Removing itself straight after the first call keeps the handler from running again on
		// every later layout pass.
		pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
