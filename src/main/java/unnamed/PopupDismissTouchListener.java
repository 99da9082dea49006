package unnamed;

import android.view.MotionEvent;
import android.view.View;

import kwzone.android.widget.KPopupWindow;

/**
 * Dismisses the popup when a touch lands outside it.
 */
public final class PopupDismissTouchListener implements View.OnTouchListener {

	public PopupDismissTouchListener(KPopupWindow kpopupwindow) {
		popupWindow = kpopupwindow;
	}
	
	/**
	 * ACTION_OUTSIDE only arrives if the popup is set to receive outside touches.
	 */
	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean flag = false;               
		if(motionevent.getAction() == MotionEvent.ACTION_OUTSIDE)   
		{
			// Returning true consumes the outside touch.
			flag = true;
			popupWindow.dismiss(); 
		}
		return flag;
	}
	
	final KPopupWindow popupWindow;
}
