/*
 * Adds pinch scaling to the pointer-tracking drag detector. Each event goes first to a
 * ScaleGestureDetector, which reports through ScaleGestureListener, and then to the inherited drag
 * handling, so one event can yield both a scale and a drag. isScaling reports whether a pinch is
 * in progress.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public final class ScaleAwareGestureDetector extends MultiPointerGestureDetector {
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener;
    private final ScaleGestureDetector scaleDetector;

    public ScaleAwareGestureDetector(Context context) {
        super(context);
        this.scaleListener = new ScaleGestureListener(this);
        this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
    }

    @Override
    public final boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        this.scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
