package unnamed;

import simplecropimage.ImageViewTouchBase;

/**
 * Reposts itself until 300 ms have passed since startTime.
 */
public final class ZoomAnimator implements Runnable {
	
	public ZoomAnimator(ImageViewTouchBase imageviewtouchbase, long startMillis, float fromScale, float scalePerMs,
			float pivotX, float pivotY) {
		this.durationMs = 300F;
		this.view = imageviewtouchbase;
		this.startTime = startMillis;
		this.startScale = fromScale;
		this.scaleDelta = scalePerMs;
		this.centerX = pivotX;
		this.centerY = pivotY;
	}
	
	public final void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is capped at durationMs, so the last frame lands exactly on the end scale.
		float elapsed = Math.min(durationMs, (float) (now - this.startTime));
		// scaleDelta is a change per millisecond. With startScale 1 and scaleDelta 0.001, the
		// scale ends at 1.3.
		float scale = this.startScale + elapsed * this.scaleDelta;
		this.view.zoomTo(scale, centerX, centerY);
		if (elapsed < durationMs) {
			view.mHandler.post(this);
		}
	}

	private final float durationMs;
	private final long startTime;
	private final float startScale;
	private final float scaleDelta;
	private final float centerX;
	private final float centerY;
	final ImageViewTouchBase view;
}
