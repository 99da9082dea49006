package com.edu.lyphone.college.util.mediaRecorder;

import android.os.StrictMode;

public class StrictModeUtils {

	/**
	 * 打开StrictMode检查，违规只记日志
	 */
	public static void setStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
	}
}
