package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Crop selection state. cropRectF is in image coordinates, and cropRect is cropRectF mapped by
 * drawMatrix.
 */
public final class CropHighlight {

	public CropHighlight(View view) {
		this.enabled = false;
		this.selected = false;
		this.mode = CropMode.None;
		this.fixedAspect = false;
		this.circle = false;
		this.dimPaint = new Paint();
		this.dimPaintOuter = new Paint();
		this.strokePaint = new Paint();
		this.view = view;
	}

	/**
	 * The view is redrawn only when the mode actually changes.
	 */
	public final void setMode(CropMode cropmode) {
		if (cropmode != this.mode) {
			this.mode = cropmode;
			view.invalidate();
		}
	}

	// 1 = outside, 2/4/8/16 = near left/right/top/bottom edge, 32 = inside
	public final int hitTest(float x, float y) {
		// The tolerance around an edge is 20 pixels.
		byte result = 1;
		Rect rect = computeDisplayRect();
		if (this.circle) {
			// For a circle, the radius is half of cropRect's width, so cropRect must be kept up to
			// date.
			float dx = x - (float) rect.centerX();
			float dy = y - (float) rect.centerY();
			int distance = (int) Math.sqrt(dx * dx + dy * dy);
			int radius = this.cropRect.width() / 2;
			// Within 20 px of the rim, the dominant axis picks the edge code.
			if (Math.abs(distance - radius) <= 20F) {
				if (Math.abs(dy) > Math.abs(dx)) {
					if (dy < 0.0F) {
						return 8;
					} else {
						return 16;
					}
				}
				if (dx < 0.0F) {
					return 2;
				} else {
					return 4;
				}
			}
			if (distance < radius) {
				result = 32;
			}
		} else {
			boolean withinVertical;
			boolean withinHorizontal;
			int edges;
			if (y >= (float) rect.top - 20F
					&& y < 20F + (float) rect.bottom) {
				withinVertical = true;
			} else {
				withinVertical = false;
			}
			if (x >= (float) rect.left - 20F && x < 20F + (float) rect.right) {
				withinHorizontal = true;
			} else {
				withinHorizontal = false;
			}
			// Bit 1 stays set with the edge bits. Example: rect (100,100,300,300), point (105,110)
			// gives 1|2|8 = 11.
			edges = 1;
			if (Math.abs((float) rect.left - x) < 20F && withinVertical) {
				edges |= 2;
			}
			if (Math.abs((float) rect.right - x) < 20F && withinVertical) {
				edges |= 4;
			}
			if (Math.abs((float) rect.top - y) < 20F && withinHorizontal) {
				edges |= 8;
			}
			if (Math.abs((float) rect.bottom - y) < 20F && withinHorizontal) {
				edges |= 16;
			}
			// A point inside but near no edge becomes 32.
			if (edges == 1 && rect.contains((int) x, (int) y)) {
				edges = 32;
			}
			return edges;
		}
		return result;
	}

	/**
	 * This truncates image coordinates. It does not map or round them.
	 */
	public final Rect getCropRect() {
		return new Rect((int) cropRectF.left, (int) cropRectF.top,
				(int) cropRectF.right, (int) cropRectF.bottom);
	}

	/**
	 * It maps a copy, because mapRect writes in place and would alter cropRectF.
	 */
	public final Rect computeDisplayRect() {
		RectF rectf = new RectF(cropRectF.left, cropRectF.top, cropRectF.right,
				cropRectF.bottom);
		drawMatrix.mapRect(rectf);
		return new Rect(
				Math.round(rectf.left),
				Math.round(rectf.top),
				Math.round(rectf.right),
				Math.round(rectf.bottom));
	}

	public final void updateDisplayRect() {
		cropRect = computeDisplayRect();
	}

	public View view;
	public Rect cropRect;
	public RectF imageRect;
	public RectF cropRectF;
	public Matrix drawMatrix;
	public Drawable indicatorDrawable;
	public float aspectRatio;
	public boolean enabled;
	public boolean selected;
	public CropMode mode;
	public boolean fixedAspect;
	public boolean circle;
	public final Paint dimPaint;
	public final Paint dimPaintOuter;
	public final Paint strokePaint;
	public Drawable widthHandle;
	public Drawable heightHandle;
}
