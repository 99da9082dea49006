package unnamed;

import com.sysafen.tools.RectPhoto.DrawImageView;

/**
 * Moves the one side of the crop rectangle picked on touch-down by the step's delta; the
 * opposite side stays put. The view is then redrawn through its handler.
 */
public final class EdgeDragRunnable implements Runnable {

	final DrawImageView outer;
	final DrawImageView view;
	final float dx;
	final float dy;

	public EdgeDragRunnable(DrawImageView outer, DrawImageView view, float dx, float dy, float x, float y) {
		this.outer = outer;
		this.view = view;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public final void run() {
		if (view.edgeLeft) {
			view.cropX += (int) dx;
			view.cropWidth -= (int) dx;
		} else if (view.edgeRight) {
			view.cropWidth += (int) dx;
		} else if (view.edgeTop) {
			view.cropY += (int) dy;
			view.cropHeight -= (int) dy;
		} else if (view.edgeBottom) {
			view.cropHeight += (int) dy;
		}
		DrawImageView.getHandler(view).sendEmptyMessage(0);
	}
}
