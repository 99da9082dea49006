package unnamed;

import simplecropimage.ImageViewTouchBase;

/**
 * Reposts itself until 300 ms have passed since startTime.
 */
public final class ZoomAnimator implements Runnable {
	
	public ZoomAnimator(ImageViewTouchBase imageviewtouchbase, long l, float f, float f1,
			float f2, float f3) {
		this.durationMs = 300F;
		this.view = imageviewtouchbase;
		this.startTime = l;
		this.startScale = f;
		this.scaleDelta = f1;
		this.centerX = f2;
		this.centerY = f3;
	}
	
	public final void run() {
		long l = System.currentTimeMillis();
		// Elapsed time is capped at durationMs, so the last frame lands exactly on the end scale.
		float f1 = Math.min(durationMs, (float) (l - this.startTime));
		// scaleDelta is a change per millisecond. With startScale 1 and scaleDelta 0.001, the
		// scale ends at 1.3.
		float f2 = this.startScale + f1 * this.scaleDelta;
		this.view.zoomTo(f2, centerX, centerY);
		if (f1 < durationMs) {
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
