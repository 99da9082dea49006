/*
 * Sits between the pull-to-refresh list and an optional outside refresh listener. On each pull it
 * records the direction on the list view, then forwards the event unchanged if an outside listener
 * is set.
 */
package unnamed;

import android.widget.ListView;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;

public final class RefreshListenerWrapper implements PullToRefreshBase.OnRefreshListener<ListView> {
	final PullToRefreshListView listView;

	public RefreshListenerWrapper(PullToRefreshListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public final void onPullDownToRefresh(final PullToRefreshBase<ListView> ref) {
		// The direction flag is set before forwarding, so an outside listener already sees true
		// for a pull-down.
		PullToRefreshListView.setFirstLinstView(listView, true);

		// With no outside listener set, only the flag changes and the refresh is not handled
		// further.
		if(PullToRefreshListView.getExternalRefreshListener(listView) !=null) {
			PullToRefreshListView.getExternalRefreshListener(listView).onPullDownToRefresh(ref);
		}
	}

	@Override
	public final void onPullUpToRefresh(final PullToRefreshBase<ListView> ref) {
		// The flag is set to false for a pull-up, before the outside listener runs.
		PullToRefreshListView.setFirstLinstView(listView, false);
		
		if(PullToRefreshListView.getExternalRefreshListener(listView) != null) {
			PullToRefreshListView.getExternalRefreshListener(listView).onPullUpToRefresh(ref);
		}
	}
}
