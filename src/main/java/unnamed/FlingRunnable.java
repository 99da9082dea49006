package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.Compat;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoViewAttacher;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ScrollerProxy;

/**
 * Keeps a flung picture moving: each animation frame shifts the scale matrix by the distance the
 * scroller travelled since the last frame, until the scroller stops or the view is gone.
 */
public final class FlingRunnable implements Runnable {
	final PhotoViewAttacher attacher;
	private final ScrollerProxy scroller;
	private int currentX;
	private int currentY;

	public FlingRunnable(PhotoViewAttacher attacher, Context context) {
		this.attacher = attacher;
		this.scroller = ScrollerProxy.getScroller(context);
	}

	public final void cancelFling() {
		scroller.forceFinished(true);
	}

	/**
	 * The scroller runs in the picture's coordinates: 0 is its left/top edge at the view's edge. An
	 * axis no larger than the view cannot move.
	 */
	public final void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
		RectF rect = attacher.getDisplayRect();
		if (rect == null) {
			return;
		}
		int startX = Math.round(-rect.left);
		int minX = startX;
		int maxX = startX;
		if (viewWidth < rect.width()) {
			minX = 0;
			maxX = Math.round(rect.width() - viewWidth);
		}
		int startY = Math.round(-rect.top);
		int minY = startY;
		int maxY = startY;
		if (viewHeight < rect.height()) {
			minY = 0;
			maxY = Math.round(rect.height() - viewHeight);
		}
		currentX = startX;
		currentY = startY;
		if (minX != maxX || minY != maxY) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
		}
	}

	@Override
	public final void run() {
		ImageView imageView = attacher.getImageView();
		if (imageView != null && scroller.computeScrollOffset()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			PhotoViewAttacher.getScaleMatrix(attacher).postTranslate(currentX - newX, currentY - newY);
			PhotoViewAttacher.applyMatrix(attacher);
			currentX = newX;
			currentY = newY;
			Compat.postOnAnimation(imageView, this);
		}
	}
}
