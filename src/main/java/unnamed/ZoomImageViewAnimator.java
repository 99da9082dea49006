package unnamed;

import com.edu.lyphone.teaPhone.student.tools.ZoomImageView;

/**
 * Animates the scale toward a target by a fixed factor per 16 ms frame.
 */
public final class ZoomImageViewAnimator  implements Runnable {
	
	
	
	public ZoomImageViewAnimator(ZoomImageView view,
			float targetScale, float pivotX, float pivotY) {
		this.view = view;
		// A step of 7% per frame means going from 1.0 to 2.0 takes eleven frames (1.07^11 ≈ 2.10),
		// then the overshoot is trimmed.
		this.zoomInFactor = 1.07F;
		this.zoomOutFactor = 0.93F;
		this.targetScale = targetScale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		if (this.view.getScale() < this.targetScale)
			this.currentFactor = this.zoomInFactor;
		if (this.view.getScale() > this.targetScale)
			this.currentFactor = this.zoomOutFactor;
	}

	public void run() {
		ZoomImageView.getMatrix(
				this.view).postScale(this.currentFactor,
				this.currentFactor, this.pivotX, this.pivotY);
		ZoomImageView.centerImage(this.view);
		this.view.setImageMatrix(ZoomImageView.getMatrix(this.view));
		float scale = this.view.getScale();
		// The animation keeps going only while the scale is still short of the target in the
		// current direction.
		if (((this.currentFactor > 1.0F) && (scale < this.targetScale))
				|| ((this.currentFactor < 1.0F) && (scale > this.targetScale))) {
			this.view.postDelayed(this, 16L);
		} else {
			// Rescales by target/current, so the final scale equals the target exactly despite
			// overshoot.
			float correction = this.targetScale / scale;
			ZoomImageView.getMatrix(
					this.view).postScale(correction, correction, this.pivotX,
					this.pivotY);
			ZoomImageView.centerImage(this.view);
			this.view.setImageMatrix(ZoomImageView.getMatrix(this.view));
			// Clears the busy flag so the next double tap is accepted.
			ZoomImageView.setCanDoAction(this.view, false);
		}
	}
	
	private float currentFactor;
	private final float zoomInFactor;
	private final float zoomOutFactor;
	private float targetScale;
	private float pivotX;
	private float pivotY;
	final ZoomImageView view;
}
