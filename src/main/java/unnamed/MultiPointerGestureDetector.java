/*
 * Adds pointer tracking to the drag detector. It keeps the id of one active pointer and hands that
 * role to the other pointer when the active one lifts. Before each event it resolves the id to an
 * index, so the inherited drag logic reads only that pointer.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class MultiPointerGestureDetector extends DragGestureDetector {
    private int activePointerId;
    private int activePointerIndex;

    public MultiPointerGestureDetector(Context context) {
        super(context);
        this.activePointerId = -1;
        this.activePointerIndex = 0;
    }

    @Override
    final float getActiveX(MotionEvent ev) {
        // If the resolved index is not valid for this event and the read throws, the first
        // pointer's coordinate is used instead.
        try {
            return ev.getX(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & 255) {
            case 0:
                this.activePointerId = ev.getPointerId(0);
                break;
            case 1:
            case 3:
                this.activePointerId = -1;
                break;
            case 6:
                // The active pointer went up: switch to the other pointer
                int pointerIndex = (65280 & ev.getAction()) >> 8;
                if (ev.getPointerId(pointerIndex) == this.activePointerId) {
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = ev.getPointerId(newPointerIndex);
                    this.lastX = ev.getX(newPointerIndex);
                    this.lastY = ev.getY(newPointerIndex);
                    break;
                }
                break;
        }
        // With no active pointer, id 0 is looked up.
        this.activePointerIndex = ev.findPointerIndex(this.activePointerId != -1 ? this.activePointerId : 0);
        return super.onTouchEvent(ev);
    }
}
