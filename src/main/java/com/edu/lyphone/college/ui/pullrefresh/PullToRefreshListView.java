package com.edu.lyphone.college.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.edu.lyphone.college.interfaces.ILoadingLayout.State;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.RefreshListenerWrapper;

/**
 * 可下拉刷新的ListView。刷新回调转给setPullToRefreshView设置的界面，列表项的点击也交给它。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
	private ListView listView;
	private IPullToRefreshView externalRefreshListener;
	private boolean firstLinstView; // true为下拉刷新，false为上拉加载
	private boolean hasMoreData = true;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new RefreshListenerWrapper(this));
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		listView = new ListView(context);
		return listView;
	}

	/**
	 * Static accessors for RefreshListenerWrapper.
	 */
	public static void setFirstLinstView(PullToRefreshListView view, boolean firstLinstView) {
		view.firstLinstView = firstLinstView;
	}

	public static IPullToRefreshView getExternalRefreshListener(PullToRefreshListView view) {
		return view.externalRefreshListener;
	}

	public void setPullToRefreshView(IPullToRefreshView pullToRefreshView) {
		externalRefreshListener = pullToRefreshView;
		listView.setOnItemClickListener(pullToRefreshView);
	}

	/**
	 * 头部显示当前时间为最后更新时间
	 */
	public void setLastUpdateTime() {
		getHeaderLayout(this).setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		getFooterLayout(this).setState(hasMoreData ? State.RESET : State.NO_MORE_DATA);
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		listView.setOnScrollListener(scrollLoadEnabled ? this : null);
	}

	@Override
	protected boolean isReadyForPullDown() {
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		Adapter adapter = listView.getAdapter();
		if (!hasMoreData || adapter == null || adapter.isEmpty()) {
			return false;
		}
		int lastPosition = adapter.getCount() - 1;
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return listView.getLastVisiblePosition() >= lastPosition && last != null && last.getBottom() <= listView.getHeight();
	}

	/**
	 * 滚动加载：停在最后一项时自动加载
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isScrollLoadEnabled() && hasMoreData && scrollState == SCROLL_STATE_IDLE
				&& isReadyForPullUp() && !isPullLoading()) {
			startLoading();
			smoothScrollToValue(this, getFooterLayout(this).getContentSize(), 150);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
