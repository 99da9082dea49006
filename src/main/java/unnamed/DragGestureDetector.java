/*
 * Turns raw touch events into drag and fling callbacks on the inherited listener, and never
 * reports scaling. A down event starts a velocity tracker and records the start point. Move events
 * become drags only after the slop is passed; they then report deltas and advance the last point.
 * An up event after a drag reports a fling when either velocity reaches the minimum. Subclasses
 * override getActiveX and getActiveY to choose which pointer is read.
 */
package unnamed;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.VersionedGestureDetector;

public class DragGestureDetector extends VersionedGestureDetector {
    private boolean dragging;
    float lastX;
    float lastY;
    /**
     * Fling speed and slop come from the device's ViewConfiguration, scaled for screen density,
     * and are fixed at construction.
     */
    final float minFlingVelocity;
    final float touchSlop;
    private VelocityTracker velocityTracker;

    public DragGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) configuration.getScaledTouchSlop();
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean z = false;
        switch (ev.getAction()) {
            // Action 0 is ACTION_DOWN. Each gesture starts here with a new tracker and dragging
            // reset, so later events measure from this point.
            case 0:
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(ev);
                this.lastX = getActiveX(ev);
                this.lastY = getActiveY(ev);
                this.dragging = false;
                break;
            case 1:
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getActiveX(ev);
                    this.lastY = getActiveY(ev);
                    this.velocityTracker.addMovement(ev);
                    // Velocities are in pixels per second and reach onFling negated: a finger
                    // moving right at 1200 reports -1200.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }
                // The tracker is recycled on every up, whether or not a drag happened, and set to
                // null so later events skip it.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                // Dragging starts once the movement exceeds the touch slop
                if (!this.dragging) {
                    // lastX and lastY stay at the down point until dragging starts, so the
                    // distance keeps growing. With a slop of 8, a move of (3, 4) gives 5 and no
                    // drag; a later move of (6, 8) gives 10 and starts one.
                    if (FloatMath.sqrt((dx * dx) + (dy * dy)) >= this.touchSlop) {
                        z = true;
                    }
                    this.dragging = z;
                }
                if (this.dragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastX = x;
                    this.lastY = y;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(ev);
                        break;
                    }
                }
                break;
            case 3:
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        return true;
    }
}
