package unnamed;

import com.sysafen.tools.RectPhoto.DrawImageView;

/**
 * Resizes the crop rectangle from the corner picked on touch-down: that corner follows the
 * finger by the step's delta and the opposite corner stays put. The view is then redrawn
 * through its handler.
 */
public final class CornerDragRunnable implements Runnable {

	final DrawImageView outer;
	final DrawImageView view;
	final float dx;
	final float dy;

	public CornerDragRunnable(DrawImageView outer, DrawImageView view, float dx, float dy, float x, float y) {
		this.outer = outer;
		this.view = view;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public final void run() {
		if (view.cornerTopLeft) {
			view.cropX += (int) dx;
			view.cropY += (int) dy;
			view.cropWidth -= (int) dx;
			view.cropHeight -= (int) dy;
		} else if (view.cornerTopRight) {
			view.cropY += (int) dy;
			view.cropWidth += (int) dx;
			view.cropHeight -= (int) dy;
		} else if (view.cornerBottomRight) {
			view.cropWidth += (int) dx;
			view.cropHeight += (int) dy;
		} else if (view.cornerBottomLeft) {
			view.cropX += (int) dx;
			view.cropWidth -= (int) dx;
			view.cropHeight += (int) dy;
		}
		DrawImageView.getHandler(view).sendEmptyMessage(0);
	}
}
