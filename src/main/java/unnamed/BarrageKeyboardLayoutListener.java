/*
 * Runs on every global layout pass and treats the space between the root view's height and the
 * bottom of the visible window frame as the soft keyboard. It then scrolls the root view so the
 * bottom of the input view lines up with that frame. The activity holds the shown flag, so the
 * scroll happens once when the keyboard appears and is undone when it goes away.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.edu.lyphone.teaPhone.student.ui.barrage.BarrageAcitivity;

/**
	 * 监听软键盘弹出
	 * 
	 * @ClassName: BarrageKeyboardLayoutListener
	 */
	 public final class BarrageKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
		public BarrageKeyboardLayoutListener(BarrageAcitivity activity,View rootView,View inputView) {
			this.activity = activity;
			this.rootView = rootView;
			this.inputView = inputView;
		}
		final BarrageAcitivity activity;
		private final View rootView;
		private final View inputView;
		@Override
		public final void onGlobalLayout() {
			// 1. 获取当前窗口可视区域大小
			Rect r = new Rect();
			rootView.getWindowVisibleDisplayFrame(r);
			// 2. 计算被遮挡的高度
			int heightDiff = rootView.getRootView().getHeight() - r.bottom;
			// 判断键盘是否弹出(这里简单的认为高度>屏幕的1/4时为弹出状态)
			if (heightDiff > BarrageAcitivity.getScreenHeight(activity) / 4) {
				// 判断键盘是否已经显示
				
				if (!BarrageAcitivity.isKeyboardVisible(activity)) {
					// 键盘第一次弹出
					// 3.1 获取文本框的位置
					int[] inputViewLocation = new int[2];
					// Example: input top at y=1500 in the window, height 100, frame bottom 1200,
					// so the root view scrolls to 1600 - 1200 = 400 px.
					inputView.getLocationInWindow(inputViewLocation);
					// 3.2 计算需要滚动的距离
					int scrollHeight = (inputViewLocation[1] + inputView
							.getHeight()) - r.bottom;
					// 3.3 让整体界面向上滚动
					rootView.scrollTo(0, scrollHeight);
				}
				// The flag is set after the check above, so later layout passes while the keyboard
				// stays up do not scroll again.
				BarrageAcitivity.setKeyboardVisible(activity, true);
			} else {
				// 恢复原来的位置
				rootView.scrollTo(0, 0);
				BarrageAcitivity.setKeyboardVisible(activity, false);
			}
		}

	}
