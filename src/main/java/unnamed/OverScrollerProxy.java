/*
 * Implements ScrollerProxy over an OverScroller and passes each call straight through, so flings
 * can pass their min and max by the overX and overY amounts. getCurrX and getCurrY report the
 * position from the latest computeScrollOffset call. That call returns false once the fling has
 * ended.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ScrollerProxy;

@TargetApi(9)
public final class OverScrollerProxy extends ScrollerProxy {
    private OverScroller scroller;

    public OverScrollerProxy(Context context) {
        this.scroller = new OverScroller(context);
    }

    @Override
    public final boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public final void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override
    public final int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public final int getCurrY() {
        return this.scroller.getCurrY();
    }
}
