// Stand-in for the simple-crop-image library's crop view (no registry serves it): shows the picture, draws
// each crop box (unnamed/CropHighlight) with the outside dimmed, and moves or resizes the box by touch,
// keeping it inside the picture and at its aspect ratio.
package simplecropimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;

import unnamed.CropHighlight;
import unnamed.CropMode;

/**
 * 裁剪视图。
 */
public class CropImageView extends ImageViewTouchBase {

	// CropHighlight.hitTest 的结果位
	private static final int GROW_NONE = 1;
	private static final int GROW_LEFT_EDGE = 2;
	private static final int GROW_RIGHT_EDGE = 4;
	private static final int GROW_TOP_EDGE = 8;
	private static final int GROW_BOTTOM_EDGE = 16;
	private static final int MOVE = 32;

	/** 裁剪框 */
	public ArrayList<CropHighlight> mHighlightViews = new ArrayList<CropHighlight>();

	private CropHighlight mMotionHighlight;
	private int mMotionEdge;
	private float mLastX;
	private float mLastY;

	public CropImageView(Context context) {
		super(context);
	}

	public void add(CropHighlight highlight) {
		mHighlightViews.add(highlight);
		invalidate();
	}

	/** 图片矩阵变化时, 各框随之换算到屏幕 */
	@Override
	protected void applyMatrix() {
		super.applyMatrix();
		for (CropHighlight hv : mHighlightViews) {
			hv.drawMatrix.set(getImageMatrix());
			hv.updateDisplayRect();
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (CropHighlight hv : mHighlightViews) {
				int edge = hv.hitTest(event.getX(), event.getY());
				if (edge != GROW_NONE) {
					mMotionEdge = edge;
					mMotionHighlight = hv;
					mLastX = event.getX();
					mLastY = event.getY();
					hv.setMode(edge == MOVE ? CropMode.Move : CropMode.Grow);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mMotionHighlight != null) {
				handleMotion(mMotionHighlight, mMotionEdge, event.getX() - mLastX, event.getY() - mLastY);
				mLastX = event.getX();
				mLastY = event.getY();
				ensureVisible(mMotionHighlight);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mMotionHighlight != null) {
				centerOn(mMotionHighlight);
				mMotionHighlight.setMode(CropMode.None);
				mMotionHighlight = null;
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** 按屏幕位移移动或拉伸框 (换算成图片坐标) */
	private void handleMotion(CropHighlight hv, int edge, float dx, float dy) {
		Rect r = hv.computeDisplayRect();
		if (r.width() == 0 || r.height() == 0) {
			return;
		}
		float toImageX = hv.cropRectF.width() / r.width();
		float toImageY = hv.cropRectF.height() / r.height();
		if (edge == MOVE) {
			moveBy(hv, dx * toImageX, dy * toImageY);
			return;
		}
		if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
			dx = 0;
		}
		if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
			dy = 0;
		}
		growBy(hv, ((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1) * dx * toImageX,
				((edge & GROW_TOP_EDGE) != 0 ? -1 : 1) * dy * toImageY);
	}

	/** 平移, 不出图片 */
	private void moveBy(CropHighlight hv, float dx, float dy) {
		RectF crop = hv.cropRectF;
		crop.offset(dx, dy);
		crop.offset(Math.max(0, hv.imageRect.left - crop.left), Math.max(0, hv.imageRect.top - crop.top));
		crop.offset(Math.min(0, hv.imageRect.right - crop.right), Math.min(0, hv.imageRect.bottom - crop.bottom));
		hv.updateDisplayRect();
		invalidate();
	}

	/** 两边对称地放大/缩小; 固定比例时按比例联动, 不小于 25 像素、不出图片 */
	private void growBy(CropHighlight hv, float dx, float dy) {
		if (hv.fixedAspect) {
			if (dx != 0) {
				dy = dx / hv.aspectRatio;
			} else if (dy != 0) {
				dx = dy * hv.aspectRatio;
			}
		}
		RectF r = new RectF(hv.cropRectF);
		RectF image = hv.imageRect;
		if (dx > 0 && r.width() + 2 * dx > image.width()) {
			dx = (image.width() - r.width()) / 2;
			if (hv.fixedAspect) {
				dy = dx / hv.aspectRatio;
			}
		}
		if (dy > 0 && r.height() + 2 * dy > image.height()) {
			dy = (image.height() - r.height()) / 2;
			if (hv.fixedAspect) {
				dx = dy * hv.aspectRatio;
			}
		}
		r.inset(-dx, -dy);
		if (r.width() < 25f || r.height() < 25f) {
			return;
		}
		r.offset(Math.max(0, image.left - r.left), Math.max(0, image.top - r.top));
		r.offset(Math.min(0, image.right - r.right), Math.min(0, image.bottom - r.bottom));
		hv.cropRectF.set(r);
		hv.updateDisplayRect();
		invalidate();
	}

	/** 框移出视图时平移图片使其可见 */
	private void ensureVisible(CropHighlight hv) {
		Rect r = hv.cropRect;
		int panX = Math.max(0, -r.left) + Math.min(0, getWidth() - r.right);
		int panY = Math.max(0, -r.top) + Math.min(0, getHeight() - r.bottom);
		if (panX != 0 || panY != 0) {
			panBy(panX, panY);
		}
	}

	/** 框较小时放大, 让框约占视图的六成 */
	private void centerOn(CropHighlight hv) {
		Rect r = hv.cropRect;
		if (r.width() > 0 && r.height() > 0) {
			float zoom = Math.min(getWidth() / (float) r.width(), getHeight() / (float) r.height()) * 0.6f * getScale();
			zoom = Math.max(1f, zoom);
			if (Math.abs(zoom - getScale()) / zoom > 0.1f) {
				float[] center = new float[] { hv.cropRectF.centerX(), hv.cropRectF.centerY() };
				getImageMatrix().mapPoints(center);
				zoomAnimated(zoom, center[0], center[1]);
			}
		}
		ensureVisible(hv);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (CropHighlight hv : mHighlightViews) {
			drawHighlight(canvas, hv);
		}
	}

	/** 框外变暗, 描出框, 拉伸时画出拉手 */
	private void drawHighlight(Canvas canvas, CropHighlight hv) {
		Rect r = hv.cropRect;
		Path path = new Path();
		if (hv.circle) {
			path.addCircle(r.centerX(), r.centerY(), r.width() / 2f, Path.Direction.CW);
		} else {
			path.addRect(new RectF(r), Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(path, Region.Op.DIFFERENCE);
		canvas.drawRect(0, 0, getWidth(), getHeight(), hv.selected ? hv.dimPaint : hv.dimPaintOuter);
		canvas.restore();
		hv.strokePaint.setColor(hv.selected ? 0xFFFF8A00 : 0xFF000000);
		canvas.drawPath(path, hv.strokePaint);
		if (hv.mode != CropMode.Grow) {
			return;
		}
		if (hv.circle) {
			int d = (int) Math.round(Math.cos(Math.PI / 4) * (r.width() / 2d));
			drawHandle(canvas, hv.indicatorDrawable, r.centerX() + d, r.centerY() - d);
		} else {
			drawHandle(canvas, hv.widthHandle, r.left, r.centerY());
			drawHandle(canvas, hv.widthHandle, r.right, r.centerY());
			drawHandle(canvas, hv.heightHandle, r.centerX(), r.top);
			drawHandle(canvas, hv.heightHandle, r.centerX(), r.bottom);
		}
	}

	private static void drawHandle(Canvas canvas, Drawable handle, int x, int y) {
		if (handle == null) {
			return;
		}
		int w = handle.getIntrinsicWidth() / 2;
		int h = handle.getIntrinsicHeight() / 2;
		handle.setBounds(x - w, y - h, x + w, y + h);
		handle.draw(canvas);
	}
}
