package com.edu.lyphone.teaPhone.teacher.ui.main.share;

import android.app.Activity;
import android.widget.Toast;

import unnamed.ToastRunnable;

/**
 * 分享结果的提示
 */
public class Util {

	/** 当前显示的提示，新提示替换它 */
	private static Toast toast;

	public static Toast getToast() {
		return toast;
	}

	public static void setToast(Toast t) {
		toast = t;
	}

	/**
	 * 在界面线程上显示提示
	 */
	public static void toastMessage(Activity activity, String message) {
		activity.runOnUiThread(new ToastRunnable(activity, message));
	}
}
