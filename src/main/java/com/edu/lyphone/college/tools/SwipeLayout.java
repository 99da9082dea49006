package com.edu.lyphone.college.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑显示按钮的行布局。第一个子View是藏在后面、靠右对齐的按钮区，第二个子View是盖在上面的内容区；
 * 内容区向左滑动露出按钮区，松手时滑过按钮区一半即打开，否则关闭。
 */
public class SwipeLayout extends FrameLayout {

	/**
	 * 打开、关闭过程的回调
	 */
	public interface OnSwipeListener {
		public void onStartOpen(SwipeLayout swipeLayout);

		public void onOpen(SwipeLayout swipeLayout);

		public void onStartClose(SwipeLayout swipeLayout);

		public void onClose(SwipeLayout swipeLayout);
	}

	private View backView; // 按钮区
	private View frontView; // 内容区
	private int range; // 按钮区宽度，即最大滑动距离
	private int offset; // 内容区当前左移的距离，0到range
	private boolean opened;
	private boolean dragging;
	private float downX;
	private float downY;
	private float lastX;
	private final int touchSlop;
	private final Scroller scroller;
	private OnSwipeListener onSwipeListener;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		backView = getChildAt(0);
		frontView = getChildAt(1);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		range = backView.getMeasuredWidth();
		backView.layout(width - range, 0, width, height);
		frontView.layout(-offset, 0, width - offset, height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isHorizontalMove(ev)) {
				startDrag(ev);
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				if (!isHorizontalMove(ev)) {
					break;
				}
				startDrag(ev);
			}
			moveTo(offset + (int) (lastX - ev.getX()));
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				animateTo(offset > range / 2 ? range : 0);
			}
			break;
		}
		return true;
	}

	/**
	 * 关闭（内容区滑回原位）
	 */
	public void close() {
		animateTo(0);
	}

	private boolean isHorizontalMove(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
	}

	private void startDrag(MotionEvent ev) {
		dragging = true;
		lastX = ev.getX();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (onSwipeListener != null) {
			if (opened) {
				onSwipeListener.onStartClose(this);
			} else {
				onSwipeListener.onStartOpen(this);
			}
		}
		scroller.abortAnimation();
	}

	private void moveTo(int newOffset) {
		newOffset = Math.max(0, Math.min(newOffset, range));
		frontView.offsetLeftAndRight(offset - newOffset);
		offset = newOffset;
		invalidate();
	}

	private void animateTo(int target) {
		if (offset == target) {
			settle();
			return;
		}
		scroller.startScroll(offset, 0, target - offset, 0, 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			moveTo(scroller.getCurrX());
			if (scroller.isFinished()) {
				settle();
			}
		}
	}

	/**
	 * 滑动停止后按停留的位置确定打开或关闭
	 */
	private void settle() {
		if (offset == range && range > 0) {
			opened = true;
			if (onSwipeListener != null) {
				onSwipeListener.onOpen(this);
			}
		} else if (offset == 0) {
			opened = false;
			if (onSwipeListener != null) {
				onSwipeListener.onClose(this);
			}
		}
	}
}
