/*
 * A process-wide singleton that runs one logcat writer thread for this process id. The writer
 * writes into a log directory chosen at construction: on external storage when it is mounted,
 * otherwise under the app's internal files directory. start creates and launches the writer once.
 * stop ends the writer and clears it, so a later start makes a new one.
 */
package com.edu.lyphone.teaPhone.room;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import unnamed.LogcatWriterThread;

public class LogcatHelper {
	private static LogcatHelper instance = null;
	private LogcatWriterThread logcatWriter = null;
	private int pid;

	private static String logDir;

	private LogcatHelper(Context context) {
		init(context);
		pid = android.os.Process.myPid();
	}

	public void init(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "miniGPS";
		} else {
			logDir = context.getFilesDir().getAbsolutePath() + File.separator + "miniGPS";
		}

		File file = new File(logDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		// Returns early when the directory is missing or its reported length is at most 1,024,000
		// bytes; otherwise the File is deleted.
		if (!file.exists() || file.length() <= 1024 * 1000) {
			return;
		}

		file.delete();
	}

	public static LogcatHelper getInstance(Context context) {
		// Only the first caller's context is used; later calls return the same instance and ignore
		// their context.
		if (instance == null) {
			instance = new LogcatHelper(context);
		}
		return instance;
	}

	public void start() {
		if (logcatWriter == null) {
			logcatWriter = new LogcatWriterThread(this, String.valueOf(pid), logDir); // 加入了pid
			// Started only when made: a second start() without stop() leaves the running writer be.
			logcatWriter.start();
		}
	}

	/**
	 * 停止抓取日志
	 */
	public void stop() {
		if (logcatWriter != null) {
			logcatWriter.stopLogging();
			logcatWriter = null;
		}
	}
}
