package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

import utility.NetWorkUtil;

/**
 * Dialog button that starts a host search from the host activity.
 */
public final class SearchHostsListener implements DialogInterface.OnClickListener {

	public SearchHostsListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		NetWorkUtil.searchHosts(MyFragment.getHostActivity(fragment));
	}

	final MyFragment fragment;
}
