package com.edu.lyphone.teaPhone.student.tools;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import unnamed.ZoomGestureListener;

/**
 * 功能描述：可双击缩放、双指缩放和拖动的ImageView
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	private float minScale; // 缩小的最小值，即刚好放进View
	private float midScale; // 双击放大到的值
	private float maxScale; // 放大的最大值
	private Matrix matrix = new Matrix(); // 用于平移和缩放
	private boolean laidOut; // 只在第一次布局时放好图片
	private boolean canDoAction; // 双击缩放动画正在进行
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private int touchSlop;
	private boolean dragging;
	private float lastFocusX;
	private float lastFocusY;
	private int pointerCount;

	/**
	 * Static accessors for ZoomGestureListener and ZoomImageViewAnimator.
	 */
	public static float getMinScale(ZoomImageView view) {
		return view.minScale;
	}

	public static float getMidScale(ZoomImageView view) {
		return view.midScale;
	}

	public static Matrix getMatrix(ZoomImageView view) {
		return view.matrix;
	}

	public static void centerImage(ZoomImageView view) {
		view.centerImage();
	}

	public static boolean isCanDoAction(ZoomImageView view) {
		return view.canDoAction;
	}

	public static void setCanDoAction(ZoomImageView view, boolean canDoAction) {
		view.canDoAction = canDoAction;
	}

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}

	/**
	 * 第一次有图片的布局时把图片缩放居中放进View
	 */
	@Override
	public void onGlobalLayout() {
		Drawable drawable = getDrawable();
		if (laidOut || drawable == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		int pictureWidth = drawable.getIntrinsicWidth();
		int pictureHeight = drawable.getIntrinsicHeight();
		minScale = Math.min(width * 1.0F / pictureWidth, height * 1.0F / pictureHeight);
		midScale = minScale * 2;
		maxScale = minScale * 4;
		matrix.postTranslate(width / 2 - pictureWidth / 2, height / 2 - pictureHeight / 2);
		matrix.postScale(minScale, minScale, width / 2, height / 2);
		setImageMatrix(matrix);
		laidOut = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	public float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();
		if (getDrawable() == null) {
			return true;
		}
		// 在最小、最大值之间缩放，越界时刚好停在界上
		if ((scale < maxScale && scaleFactor > 1.0F) || (scale > minScale && scaleFactor < 1.0F)) {
			if (scale * scaleFactor < minScale) {
				scaleFactor = minScale / scale;
			}
			if (scale * scaleFactor > maxScale) {
				scaleFactor = maxScale / scale;
			}
			matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			centerImage();
			setImageMatrix(matrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	private RectF getDisplayRect() {
		RectF rectF = new RectF();
		Drawable drawable = getDrawable();
		if (drawable != null) {
			rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			matrix.mapRect(rectF);
		}
		return rectF;
	}

	/**
	 * 比View小的方向居中，比View大的方向不留空边
	 */
	private void centerImage() {
		RectF rectF = getDisplayRect();
		float deltaX = 0;
		float deltaY = 0;
		int width = getWidth();
		int height = getHeight();
		if (rectF.width() >= width) {
			if (rectF.left > 0) {
				deltaX = -rectF.left;
			}
			if (rectF.right < width) {
				deltaX = width - rectF.right;
			}
		} else {
			deltaX = width / 2f - rectF.right + rectF.width() / 2f;
		}
		if (rectF.height() >= height) {
			if (rectF.top > 0) {
				deltaY = -rectF.top;
			}
			if (rectF.bottom < height) {
				deltaY = height - rectF.bottom;
			}
		} else {
			deltaY = height / 2f - rectF.bottom + rectF.height() / 2f;
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 双击由gestureDetector处理，其余交给缩放和拖动
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		scaleDetector.onTouchEvent(event);

		// 所有手指的平均位置
		float focusX = 0;
		float focusY = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			focusX += event.getX(i);
			focusY += event.getY(i);
		}
		focusX = focusX / count;
		focusY = focusY / count;
		// 手指数变了就重新开始，免得图片跳动
		if (pointerCount != count) {
			dragging = false;
			lastFocusX = focusX;
			lastFocusY = focusY;
		}
		pointerCount = count;

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dx = focusX - lastFocusX;
			float dy = focusY - lastFocusY;
			if (!dragging) {
				dragging = Math.sqrt((dx * dx) + (dy * dy)) > touchSlop;
			}
			if (dragging && getDrawable() != null) {
				RectF rectF = getDisplayRect();
				// 比View小的方向不移动
				if (rectF.width() < getWidth()) {
					dx = 0;
				}
				if (rectF.height() < getHeight()) {
					dy = 0;
				}
				matrix.postTranslate(dx, dy);
				centerImage();
				setImageMatrix(matrix);
			}
			if (dragging) {
				lastFocusX = focusX;
				lastFocusY = focusY;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pointerCount = 0;
			break;
		}
		return true;
	}
}
