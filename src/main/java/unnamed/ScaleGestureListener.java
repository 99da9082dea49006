/*
 * Relays each scale step from the ScaleGestureDetector to the owning detector's listener as a
 * scale factor and focus point. Returning true from onScale makes the detector measure the next
 * factor from the current span, so each factor is relative to the previous step.
 */
package unnamed;

import android.view.ScaleGestureDetector;

final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleAwareGestureDetector owner;

    ScaleGestureListener(ScaleAwareGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        this.owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
