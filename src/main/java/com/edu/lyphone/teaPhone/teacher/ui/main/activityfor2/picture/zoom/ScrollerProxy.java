package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom;

import android.content.Context;
import android.os.Build;

import unnamed.OverScrollerProxy;
import unnamed.ScrollerProxyBasic;

/**
 * Fling scroller behind one interface: OverScroller from API level 9, the plain Scroller before.
 */
public abstract class ScrollerProxy {

	public static ScrollerProxy getScroller(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return new ScrollerProxyBasic(context);
		}
		return new OverScrollerProxy(context);
	}

	public abstract boolean computeScrollOffset();

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract int getCurrX();

	public abstract int getCurrY();
}
