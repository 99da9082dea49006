package com.edu.lyphone.teaPhone.teacher.ui.main;

/**
 * 防止按钮被连续点击
 */
public class ButtonUtil {

	private static final int INTERVAL = 1000;

	private static long lastClickTime = 0;
	private static int lastButtonId = 0;

	/**
	 * 不带按钮id的点击（如列表项）距上次这类点击不到1秒时返回true
	 */
	public static boolean isFastDoubleClick() {
		return isFastDoubleClick(0);
	}

	/**
	 * 同一个按钮（buttonId）距上次点击不到1秒时返回true。被拦下的点击不更新点击时间。
	 */
	public static synchronized boolean isFastDoubleClick(int buttonId) {
		long now = System.currentTimeMillis();
		if (buttonId == lastButtonId && lastClickTime > 0 && now - lastClickTime < INTERVAL) {
			return true;
		}
		lastButtonId = buttonId;
		lastClickTime = now;
		return false;
	}
}
