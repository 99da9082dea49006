package unnamed;

import com.sysafen.tools.RectPhoto.DrawImageView;

/**
 * Moves the whole crop rectangle by the step's delta, keeping its size, then redraws the view
 * through its handler.
 */
public final class InnerDragRunnable implements Runnable {

	final DrawImageView outer;
	final DrawImageView view;
	final int dx;
	final int dy;

	public InnerDragRunnable(DrawImageView outer, DrawImageView view, int dx, int dy) {
		this.outer = outer;
		this.view = view;
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public final void run() {
		view.cropX += dx;
		view.cropY += dy;
		DrawImageView.getHandler(view).sendEmptyMessage(0);
	}
}
