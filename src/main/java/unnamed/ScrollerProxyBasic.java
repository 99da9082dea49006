/*
 * Implements ScrollerProxy over a plain Scroller and forwards each call unchanged. fling takes the
 * overX and overY amounts to match the proxy signature but drops them, so flings are held to the
 * min and max limits.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ScrollerProxy;

public final class ScrollerProxyBasic extends ScrollerProxy {
    private Scroller scroller;

    public ScrollerProxyBasic(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override
    public final boolean computeScrollOffset() {
        // Returns true while the scroll is still moving and updates the position that getCurrX and
        // getCurrY read.
        return this.scroller.computeScrollOffset();
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Plain Scroller has no overscroll support
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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
