/*
 * Detects the soft keyboard from global layout changes by comparing the window's visible height
 * with the height last stored on the SoftKeyBoardListener.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.edu.lyphone.college.util.softkeyboard.SoftKeyBoardListener;

public final class SoftKeyBoardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
	public SoftKeyBoardWatcher(SoftKeyBoardListener thisListener) {
		this.listener = thisListener;
	}

	@Override
	public final void onGlobalLayout() {
		Rect rect = new Rect();
		// 获取当前界面可视部分
		SoftKeyBoardListener.getDecorView(listener).getWindowVisibleDisplayFrame(rect);
		int visibleHeight = rect.height();
		System.out.println("" + visibleHeight);
		// A stored height of 0 means no baseline yet, so the first layout only records it.
		if (listener.visibleHeight == 0) {
			listener.visibleHeight = visibleHeight;
			return;
		}
		// 界面出现变化
		if (listener.visibleHeight == visibleHeight) {
			return;
		}
		// A drop of over 200 pixels reports a show and a rise of over 200 reports a hide, e.g.
		// 1800 to 1100 calls keyBoardShow(700); smaller changes keep the old baseline.
		if (listener.visibleHeight - visibleHeight > 200) {
			if (SoftKeyBoardListener.getListener(listener) != null) {
				SoftKeyBoardListener.getListener(listener).keyBoardShow(listener.visibleHeight - visibleHeight);
			}
			listener.visibleHeight = visibleHeight;
		} else if (visibleHeight - listener.visibleHeight > 200) {
			if (SoftKeyBoardListener.getListener(listener) != null) {
				SoftKeyBoardListener.getListener(listener).keyBoardHide(visibleHeight - listener.visibleHeight);
			}
			listener.visibleHeight = visibleHeight;
		}
	}

	final SoftKeyBoardListener listener;
}
