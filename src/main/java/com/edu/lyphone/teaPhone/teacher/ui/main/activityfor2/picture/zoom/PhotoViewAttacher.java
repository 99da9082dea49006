package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import unnamed.FlingRunnable;
import unnamed.LongPressListener;
import unnamed.PhotoViewZoomAnimator;

/**
 * 给ImageView加上双指缩放、拖动、惯性滑动和双击缩放。图片先按比例居中放进View（baseMatrix），
 * 手势的缩放和平移记在scaleMatrix里，两者相乘后设给ImageView。图片拖到左右边缘时把触摸交还给
 * 父View（如ViewPager）。
 */
public class PhotoViewAttacher implements View.OnTouchListener, VersionedGestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {

	static final float MIN_SCALE = 1.0f;
	static final float MID_SCALE = 1.75f;
	static final float MAX_SCALE = 3.0f;

	// 图片的哪一边贴着View的边
	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	private final WeakReference<ImageView> imageViewReference;
	private final VersionedGestureDetector scaleDragDetector;
	private final GestureDetector gestureDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final Matrix scaleMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];
	private View.OnLongClickListener longClickListener;
	private FlingRunnable flingRunnable;
	private int scrollEdge = EDGE_BOTH;

	public PhotoViewAttacher(ImageView imageView) {
		imageViewReference = new WeakReference<ImageView>(imageView);
		imageView.setOnTouchListener(this);
		scaleDragDetector = VersionedGestureDetector.newInstance(imageView.getContext(), this);
		gestureDetector = new GestureDetector(imageView.getContext(), new LongPressListener(this));
		gestureDetector.setOnDoubleTapListener(this);
	}

	/**
	 * Static accessors for LongPressListener, PhotoViewZoomAnimator and FlingRunnable.
	 */
	public static View.OnLongClickListener getLongClickListener(PhotoViewAttacher attacher) {
		return attacher.longClickListener;
	}

	public static WeakReference<ImageView> getImageViewReference(PhotoViewAttacher attacher) {
		return attacher.imageViewReference;
	}

	public static Matrix getScaleMatrix(PhotoViewAttacher attacher) {
		return attacher.scaleMatrix;
	}

	public static void applyMatrix(PhotoViewAttacher attacher) {
		attacher.checkAndDisplayMatrix();
	}

	public ImageView getImageView() {
		return imageViewReference.get();
	}

	public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	/**
	 * 缩放倍数，1为刚好放进View
	 */
	public float getScale() {
		scaleMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 图片当前在View中的位置，没有图片时为null
	 */
	public RectF getDisplayRect() {
		ImageView imageView = getImageView();
		Drawable drawable = imageView == null ? null : imageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getDisplayMatrix().mapRect(displayRect);
		return displayRect;
	}

	/**
	 * 图片或View的大小变了：重新把图片居中放进View，并取消缩放
	 */
	public void update() {
		ImageView imageView = getImageView();
		if (imageView == null) {
			return;
		}
		Drawable drawable = imageView.getDrawable();
		baseMatrix.reset();
		if (drawable != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
			RectF drawableRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF viewRect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
			baseMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		}
		scaleMatrix.reset();
		imageView.setImageMatrix(getDisplayMatrix());
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (((ImageView) v).getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 先不让父View拦截，拖到边缘时再交还
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 缩得比原图小时弹回
			if (getScale() < MIN_SCALE) {
				RectF rect = getDisplayRect();
				v.post(new PhotoViewZoomAnimator(this, getScale(), MIN_SCALE, rect.centerX(), rect.centerY()));
			}
			break;
		}
		gestureDetector.onTouchEvent(ev);
		scaleDragDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (scaleDragDetector.isScaling()) {
			return;
		}
		ImageView imageView = getImageView();
		scaleMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
		// 图片已贴边且继续往外拖，就让父View接手（翻页）
		if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f) || (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
			ViewParent parent = imageView.getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		ImageView imageView = getImageView();
		flingRunnable = new FlingRunnable(this, imageView.getContext());
		flingRunnable.fling(imageView.getWidth(), imageView.getHeight(), (int) velocityX, (int) velocityY);
		imageView.post(flingRunnable);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		if (getScale() < MAX_SCALE || scaleFactor < 1f) {
			scaleMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix();
		}
	}

	/**
	 * 双击依次放大到中等、最大，再回到原始大小
	 */
	@Override
	public boolean onDoubleTap(MotionEvent ev) {
		float scale = getScale();
		float targetScale;
		if (scale < MID_SCALE) {
			targetScale = MID_SCALE;
		} else if (scale < MAX_SCALE) {
			targetScale = MAX_SCALE;
		} else {
			targetScale = MIN_SCALE;
		}
		getImageView().post(new PhotoViewZoomAnimator(this, scale, targetScale, ev.getX(), ev.getY()));
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		return false;
	}

	private void cancelFling() {
		if (flingRunnable != null) {
			flingRunnable.cancelFling();
			flingRunnable = null;
		}
	}

	private Matrix getDisplayMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(scaleMatrix);
		return drawMatrix;
	}

	private void checkAndDisplayMatrix() {
		ImageView imageView = getImageView();
		if (imageView == null) {
			return;
		}
		checkMatrixBounds(imageView);
		imageView.setImageMatrix(getDisplayMatrix());
	}

	/**
	 * 比View小的方向居中，比View大的方向不留空边
	 */
	private void checkMatrixBounds(ImageView imageView) {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float deltaX = 0;
		float deltaY = 0;
		int viewHeight = imageView.getHeight();
		if (rect.height() <= viewHeight) {
			deltaY = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		int viewWidth = imageView.getWidth();
		if (rect.width() <= viewWidth) {
			deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
			scrollEdge = EDGE_LEFT;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}
		scaleMatrix.postTranslate(deltaX, deltaY);
	}
}
