package kwzone.android.widget;

import android.content.Context;
import android.widget.PopupWindow;

import unnamed.PopupDismissTouchListener;

/**
 * 点击窗口外部即关闭的PopupWindow
 */
public class KPopupWindow extends PopupWindow
{
	
	public KPopupWindow(Context context)
	{
		super(context);
		setOutsideTouchable(true);
		setTouchInterceptor(new PopupDismissTouchListener(this));
	}
}
