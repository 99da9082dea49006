package com.edu.lyphone.college.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import unnamed.AutoScrollRunnable;
import unnamed.DragLongClickRunnable;

/**
 * 长按可拖动排序的ListView。长按一行后该行隐藏，它的截图跟着手指上下移动；拖过别的行时回调
 * OnChanageListener，拖到上下四分之一处时自动滚动，松手后回调OnChangeEndListener。
 */
public class DraggableListView extends ListView {

	/**
	 * 拖动的行每经过一行回调一次
	 */
	public interface OnChanageListener {
		public void onChange(int from, int to);
	}

	/**
	 * 松手结束拖动时回调
	 */
	public interface OnChangeEndListener {
		public void onChangeEnd();
	}

	private static final long DRAG_RESPONSE_MS = 1000; // 按住多久开始拖动

	private boolean isDrag;
	private int dragPosition;
	private View dragItemView;
	private Bitmap dragBitmap;
	private int downX;
	private int downY;
	private int dragY;
	private int pointToItemTop; // 按下点到该行顶部的距离
	private int pointToItemLeft;
	private int offsetToWindowTop; // 本View到屏幕顶部的距离
	private int offsetToWindowLeft;
	private int upperBound; // 拖到这以上向上滚动
	private int lowerBound; // 拖到这以下向下滚动
	private ImageView dragImageView;
	private WindowManager.LayoutParams windowLayoutParams;
	private final WindowManager windowManager;
	private final Vibrator vibrator;
	private final Handler scrollHandler = new Handler();
	private final Runnable longClickRunnable = new DragLongClickRunnable(this);
	private final Runnable scrollRunnable = new AutoScrollRunnable(this);
	private OnChanageListener onChangeListener;
	private OnChangeEndListener onChangeEndListener;

	public DraggableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void setOnChangeListener(OnChanageListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public void setOnChangeEndListener(OnChangeEndListener onChangeEndListener) {
		this.onChangeEndListener = onChangeEndListener;
	}

	/**
	 * Static accessors for the long-click and auto-scroll runnables.
	 */
	public static void enableDrag(DraggableListView view) {
		view.isDrag = true;
	}

	public static int getDownX(DraggableListView view) {
		return view.downX;
	}

	public static int getDownY(DraggableListView view) {
		return view.downY;
	}

	public static int getDragY(DraggableListView view) {
		return view.dragY;
	}

	public static Bitmap getDragBitmap(DraggableListView view) {
		return view.dragBitmap;
	}

	public static View getDragItemView(DraggableListView view) {
		return view.dragItemView;
	}

	public static int getUpperBound(DraggableListView view) {
		return view.upperBound;
	}

	public static int getLowerBound(DraggableListView view) {
		return view.lowerBound;
	}

	public static Handler getScrollHandler(DraggableListView view) {
		return view.scrollHandler;
	}

	public static Runnable getScrollRunnable(DraggableListView view) {
		return view.scrollRunnable;
	}

	public static Vibrator getVibrator(DraggableListView view) {
		return view.vibrator;
	}

	public static void createDragImage(DraggableListView view, Bitmap bitmap, int downX, int downY) {
		view.createDragImage(bitmap, downX, downY);
	}

	public static void dragTo(DraggableListView view, int x, int y) {
		view.dragTo(x, y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			dragY = downY;
			dragPosition = pointToPosition(downX, downY);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				break;
			}
			scrollHandler.postDelayed(longClickRunnable, DRAG_RESPONSE_MS);
			dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
			pointToItemTop = downY - dragItemView.getTop();
			pointToItemLeft = downX - dragItemView.getLeft();
			offsetToWindowTop = (int) (ev.getRawY() - downY);
			offsetToWindowLeft = (int) (ev.getRawX() - downX);
			upperBound = getHeight() / 4;
			lowerBound = getHeight() * 3 / 4;
			// 拖动时显示的截图
			dragBitmap = Bitmap.createBitmap(dragItemView.getWidth(), dragItemView.getHeight(), Bitmap.Config.ARGB_8888);
			dragItemView.draw(new Canvas(dragBitmap));
			break;
		case MotionEvent.ACTION_MOVE:
			// 开始拖动前手指移出了按下的行，就不再拖动
			if (!isDrag && !isTouchInItem(dragItemView, (int) ev.getX(), (int) ev.getY())) {
				scrollHandler.removeCallbacks(longClickRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollHandler.removeCallbacks(longClickRunnable);
			scrollHandler.removeCallbacks(scrollRunnable);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isDrag && dragImageView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				dragY = (int) ev.getY();
				dragTo((int) ev.getX(), dragY);
				// 只留一个自动滚动在排队
				scrollHandler.removeCallbacks(scrollRunnable);
				scrollHandler.post(scrollRunnable);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				isDrag = false;
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isTouchInItem(View itemView, int x, int y) {
		return itemView != null && x >= itemView.getLeft() && x <= itemView.getRight()
				&& y >= itemView.getTop() && y <= itemView.getBottom();
	}

	private void createDragImage(Bitmap bitmap, int downX, int downY) {
		windowLayoutParams = new WindowManager.LayoutParams();
		windowLayoutParams.format = PixelFormat.TRANSLUCENT;
		windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowLayoutParams.x = downX - pointToItemLeft + offsetToWindowLeft;
		windowLayoutParams.y = downY - pointToItemTop + offsetToWindowTop;
		windowLayoutParams.alpha = 0.55f;
		windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		windowManager.addView(dragImageView, windowLayoutParams);
	}

	/**
	 * 截图移到y处，拖过别的行时交换。行只上下移动，x不改变截图的位置。
	 */
	private void dragTo(int x, int y) {
		if (dragImageView == null) {
			return;
		}
		windowLayoutParams.y = y - pointToItemTop + offsetToWindowTop;
		windowManager.updateViewLayout(dragImageView, windowLayoutParams);

		int tempPosition = pointToPosition(downX, y);
		if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {
			if (onChangeListener != null) {
				onChangeListener.onChange(dragPosition, tempPosition);
			}
			dragPosition = tempPosition;
		}
		// 被拖动的数据所在的行隐藏，其余行显示
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(getFirstVisiblePosition() + i == dragPosition ? View.INVISIBLE : View.VISIBLE);
		}
	}

	private void stopDrag() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(View.VISIBLE);
		}
		scrollHandler.removeCallbacks(scrollRunnable);
		windowManager.removeView(dragImageView);
		dragImageView = null;
		if (onChangeEndListener != null) {
			onChangeEndListener.onChangeEnd();
		}
	}
}
