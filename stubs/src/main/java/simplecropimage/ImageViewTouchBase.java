// Stand-in for the simple-crop-image library's ImageViewTouchBase (no registry serves it): an ImageView that
// fits its bitmap into the view (base matrix) and keeps the user's zoom and pan apart (supp matrix).
package simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

import unnamed.ImageSetRunnable;
import unnamed.ZoomAnimator;

/**
 * 可缩放平移的图片视图。
 */
public abstract class ImageViewTouchBase extends ImageView {

	/** 图片适配视图的矩阵 */
	protected final Matrix mBaseMatrix = new Matrix();
	/** 用户缩放平移的矩阵 */
	protected final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDisplayMatrix = new Matrix();
	private final float[] mMatrixValues = new float[9];

	protected RotateBitmap mBitmapDisplayed = new RotateBitmap(null);
	private float mMaxZoom = 1f;
	private Runnable mOnLayoutRunnable;

	public Handler mHandler = new Handler();

	public ImageViewTouchBase(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Runnable r = mOnLayoutRunnable;
		if (r != null) {
			mOnLayoutRunnable = null;
			r.run();
		}
		if (mBitmapDisplayed.getBitmap() != null) {
			setBaseMatrix(mBitmapDisplayed);
			applyMatrix();
		}
	}

	/** 换图并重置缩放 */
	public void setImageBitmapResetBase(Bitmap bitmap) {
		setImageRotateBitmapResetBase(new RotateBitmap(bitmap), true);
	}

	/**
	 * 显示图片; 视图尚未布局时推迟到 onLayout。resetSupp 为 true 时清除用户缩放。
	 */
	public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
		if (getWidth() <= 0) {
			mOnLayoutRunnable = new ImageSetRunnable(this, bitmap, resetSupp);
			return;
		}
		if (bitmap.getBitmap() != null) {
			setBaseMatrix(bitmap);
			setImageBitmap(bitmap.getBitmap());
		} else {
			mBaseMatrix.reset();
			setImageBitmap(null);
		}
		mBitmapDisplayed = bitmap;
		if (resetSupp) {
			mSuppMatrix.reset();
		}
		applyMatrix();
		mMaxZoom = maxZoom();
	}

	/** 当前缩放倍数 (1 为适配视图) */
	public float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_X];
	}

	/** 图片小于视图的方向居中, 大于视图的方向贴边不留空 */
	public void center() {
		Bitmap bitmap = mBitmapDisplayed.getBitmap();
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = centerDelta(rect.left, rect.right, getWidth());
		float deltaY = centerDelta(rect.top, rect.bottom, getHeight());
		postTranslate(deltaX, deltaY);
		applyMatrix();
	}

	private static float centerDelta(float start, float end, int viewSize) {
		float size = end - start;
		if (size < viewSize) {
			return (viewSize - size) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0f;
	}

	/** 以 (centerX, centerY) 为中心缩放到 scale (不超过最大倍数) */
	public void zoomTo(float scale, float centerX, float centerY) {
		if (scale > mMaxZoom) {
			scale = mMaxZoom;
		}
		float deltaScale = scale / getScale();
		mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		applyMatrix();
		center();
	}

	/** 在 300 毫秒内逐步缩放到 scale */
	protected void zoomAnimated(float scale, float centerX, float centerY) {
		float startScale = getScale();
		mHandler.post(new ZoomAnimator(this, System.currentTimeMillis(), startScale, (scale - startScale) / 300F,
				centerX, centerY));
	}

	protected void postTranslate(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
	}

	protected void panBy(float dx, float dy) {
		postTranslate(dx, dy);
		applyMatrix();
	}

	/** 把 base 与 supp 合成的矩阵交给 ImageView */
	protected void applyMatrix() {
		setImageMatrix(getImageViewMatrix());
	}

	protected Matrix getImageViewMatrix() {
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		return mDisplayMatrix;
	}

	/** 等比缩放 (最多放大 3 倍) 并居中 */
	private void setBaseMatrix(RotateBitmap bitmap) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float scale = Math.min(Math.min(viewWidth / bitmap.getWidth(), 3f), Math.min(viewHeight / bitmap.getHeight(), 3f));
		mBaseMatrix.reset();
		mBaseMatrix.postScale(scale, scale);
		mBaseMatrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2f, (viewHeight - bitmap.getHeight() * scale) / 2f);
	}

	/** 最大倍数: 图片放大到视图的 4 倍, 至少 1 */
	private float maxZoom() {
		if (mBitmapDisplayed.getBitmap() == null) {
			return 1f;
		}
		float fw = (float) mBitmapDisplayed.getWidth() / getWidth();
		float fh = (float) mBitmapDisplayed.getHeight() / getHeight();
		return Math.max(1f, Math.max(fw, fh) * 4);
	}
}
