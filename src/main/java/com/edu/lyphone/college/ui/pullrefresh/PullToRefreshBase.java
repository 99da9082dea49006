package com.edu.lyphone.college.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.edu.lyphone.college.interfaces.ILoadingLayout.State;

import unnamed.PullDownRunnable;
import unnamed.PullToRefreshLayoutListener;
import unnamed.PullUpRunnable;
import unnamed.RefreshScrollRunnable;
import unnamed.RequestLayoutRunnable;
import unnamed.ResetFooterRunnable;
import unnamed.ResetHeaderRunnable;
import unnamed.SmoothScroller;

/**
 * 下拉刷新、上拉加载的容器：头部、可刷新的View、底部竖直排列，头部和底部用负的padding藏起来，
 * 拉动时滚动整个容器把它们露出来。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 下拉刷新、上拉加载的回调
	 */
	public interface OnRefreshListener<V extends View> {
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	private static final int SCROLL_DURATION = 150; // 回弹的时间
	private static final float OFFSET_RADIO = 2.5f; // 拉动的阻尼

	private float lastMotionY;
	private OnRefreshListener<T> refreshListener;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private int headerHeight;
	private int footerHeight;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean interceptEventEnable = true;
	private boolean isHandledTouchEvent = false;
	private final int touchSlop;
	private State pullDownState = State.NONE;
	private State pullUpState = State.NONE;
	private final T refreshableView;
	private final FrameLayout refreshableViewWrapper;
	private SmoothScroller smoothScroller;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
		addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 布局完成后量出头部、底部的高度
		getViewTreeObserver().addOnGlobalLayoutListener(new PullToRefreshLayoutListener(this));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	/**
	 * Static accessors for the lifted runnables and listeners.
	 */
	public static OnRefreshListener getRefreshListener(PullToRefreshBase refreshView) {
		return refreshView.refreshListener;
	}

	public static LoadingLayout getHeaderLayout(PullToRefreshBase refreshView) {
		return refreshView.headerLayout;
	}

	public static LoadingLayout getFooterLayout(PullToRefreshBase refreshView) {
		return refreshView.footerLayout;
	}

	public static int getHeaderSize(PullToRefreshBase refreshView) {
		return refreshView.headerHeight;
	}

	public static void handleGlobalLayout(PullToRefreshBase refreshView) {
		refreshView.refreshLoadingViewsSize();
	}

	/**
	 * 回弹结束，重新接收触摸
	 */
	public static void prepareReset(PullToRefreshBase refreshView) {
		refreshView.interceptEventEnable = true;
	}

	public static void scrollToValue(PullToRefreshBase refreshView, int y) {
		refreshView.scrollTo(0, y);
	}

	public static void smoothScrollToValue(PullToRefreshBase refreshView, int newScrollValue, long duration) {
		refreshView.smoothScrollTo(newScrollValue, duration);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	/**
	 * 延迟delayMillis后自动下拉刷新
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new RefreshScrollRunnable(this, smoothScroll), delayMillis);
	}

	public void onPullDownRefreshComplete() {
		if (isPullRefreshing()) {
			pullDownState = State.RESET;
			postDelayed(new ResetHeaderRunnable(this), SCROLL_DURATION);
			resetHeaderLayout();
			interceptEventEnable = false;
		}
	}

	public void onPullUpRefreshComplete() {
		if (isPullLoading()) {
			pullUpState = State.RESET;
			postDelayed(new ResetFooterRunnable(this), SCROLL_DURATION);
			resetFooterLayout();
			interceptEventEnable = false;
		}
	}

	/**
	 * 开始刷新，稍后回调onPullDownToRefresh
	 */
	public void startRefreshing() {
		if (isPullRefreshing()) {
			return;
		}
		pullDownState = State.REFRESHING;
		headerLayout.setState(State.REFRESHING);
		if (refreshListener != null) {
			postDelayed(new PullDownRunnable(this), SCROLL_DURATION);
		}
	}

	/**
	 * 开始加载，稍后回调onPullUpToRefresh
	 */
	protected void startLoading() {
		if (isPullLoading()) {
			return;
		}
		pullUpState = State.REFRESHING;
		footerLayout.setState(State.REFRESHING);
		if (refreshListener != null) {
			postDelayed(new PullUpRunnable(this), SCROLL_DURATION);
		}
	}

	protected boolean isPullRefreshing() {
		return pullDownState == State.REFRESHING;
	}

	protected boolean isPullLoading() {
		return pullUpState == State.REFRESHING;
	}

	private void refreshLoadingViewsSize() {
		headerHeight = headerLayout.getContentSize();
		footerHeight = footerLayout.getContentSize();
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		// 可刷新的View占满整个容器
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
		if (lp.height != h) {
			lp.height = h;
			refreshableViewWrapper.requestLayout();
		}
		post(new RequestLayoutRunnable(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!interceptEventEnable) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isHandledTouchEvent = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			isHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - lastMotionY;
			if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
				lastMotionY = event.getY();
				if (isReadyForPullDown()) {
					// 已经拉出头部，或者向下拉
					isHandledTouchEvent = getScrollY() != 0 || deltaY > 0.5f;
				} else if (pullLoadEnabled && isReadyForPullUp()) {
					isHandledTouchEvent = getScrollY() != 0 || deltaY < -0.5f;
				}
			}
			break;
		}
		return isHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = ev.getY();
			isHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastMotionY;
			lastMotionY = ev.getY();
			if (isReadyForPullDown()) {
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else if (pullLoadEnabled && isReadyForPullUp()) {
				pullFooterLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else {
				isHandledTouchEvent = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isHandledTouchEvent) {
				isHandledTouchEvent = false;
				if (isReadyForPullDown()) {
					// 松手时已拉过头部的高度就刷新
					if (pullDownState == State.RELEASE_TO_REFRESH) {
						startRefreshing();
						handled = true;
					}
					resetHeaderLayout();
				} else if (isReadyForPullUp()) {
					if (pullLoadEnabled && pullUpState == State.RELEASE_TO_REFRESH) {
						startLoading();
						handled = true;
					}
					resetFooterLayout();
				}
			}
			break;
		}
		return handled;
	}

	private void pullHeaderLayout(float delta) {
		if (delta < 0 && getScrollY() - delta >= 0) {
			scrollTo(0, 0);
			return;
		}
		scrollBy(0, -(int) delta);
		int scrollY = Math.abs(getScrollY());
		if (headerHeight != 0) {
			headerLayout.onPull(scrollY / (float) headerHeight);
		}
		if (!isPullRefreshing()) {
			pullDownState = scrollY > headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			headerLayout.setState(pullDownState);
		}
	}

	private void pullFooterLayout(float delta) {
		if (delta > 0 && getScrollY() - delta <= 0) {
			scrollTo(0, 0);
			return;
		}
		scrollBy(0, -(int) delta);
		int scrollY = Math.abs(getScrollY());
		if (footerHeight != 0) {
			footerLayout.onPull(scrollY / (float) footerHeight);
		}
		if (!isPullLoading()) {
			pullUpState = scrollY > footerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			footerLayout.setState(pullUpState);
		}
	}

	/**
	 * 刷新时停在头部的高度，否则收起
	 */
	private void resetHeaderLayout() {
		smoothScrollTo(isPullRefreshing() ? -headerHeight : 0, SCROLL_DURATION);
	}

	private void resetFooterLayout() {
		smoothScrollTo(isPullLoading() ? footerHeight : 0, SCROLL_DURATION);
	}

	private void smoothScrollTo(int newScrollValue, long duration) {
		if (smoothScroller != null) {
			smoothScroller.stop();
		}
		int oldScrollValue = getScrollY();
		if (oldScrollValue != newScrollValue) {
			smoothScroller = new SmoothScroller(this, oldScrollValue, newScrollValue, duration);
			post(smoothScroller);
		}
	}
}
