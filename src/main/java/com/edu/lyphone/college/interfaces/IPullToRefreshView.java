/*
 * Listener for a pull-to-refresh ListView, with separate pull-down and pull-up callbacks plus item
 * clicks inherited from AdapterView.
 */
package com.edu.lyphone.college.interfaces;

import android.widget.AdapterView;
import android.widget.ListView;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public interface IPullToRefreshView extends AdapterView.OnItemClickListener {
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView);

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView);

}
