/*
 * Double-tap handler for ZoomImageView that animates toward the mid scale when the view is below
 * it, and back to the min scale otherwise, centred on the tap point.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.edu.lyphone.teaPhone.student.tools.ZoomImageView;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	
	
	public ZoomGestureListener(ZoomImageView view) {
		super();
		this.view = view;
	}

	public boolean onDoubleTap(MotionEvent event) {
		// A tap is ignored while the view's action flag is set; the flag is set here each time an
		// animation is posted.
		if (!ZoomImageView.isCanDoAction(this.view)) {
			float x = event.getX();
			float y = event.getY();
			// Example: with mid 2.0 and scale 1.0 the view zooms to 2.0; at 2.0 or above it
			// returns to min. The event is always consumed.
			if (this.view.getScale() < ZoomImageView.getMidScale(this.view)) {
				this.view.postDelayed(new ZoomImageViewAnimator(this.view,
						ZoomImageView.getMidScale(this.view), x, y), 16L);
				ZoomImageView.setCanDoAction(this.view, true);
			} else {
				this.view.postDelayed(new ZoomImageViewAnimator(this.view,
						ZoomImageView.getMinScale(this.view), x, y), 16L);
				ZoomImageView.setCanDoAction(this.view, true);
			}
		}
		return true;
	}
	
	final ZoomImageView view;
}
