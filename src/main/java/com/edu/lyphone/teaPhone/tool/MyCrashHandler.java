package com.edu.lyphone.teaPhone.tool;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.Thread.UncaughtExceptionHandler;

import unnamed.CrashLogFilter;
import unnamed.CrashToastThread;

import utility.StorageUtil;

/**
 * 未捕获异常的处理：把异常写入根目录下的 .cr 日志（只保留最近一次的），提示"程序出错啦"后退出
 */
public class MyCrashHandler implements UncaughtExceptionHandler {

	private static MyCrashHandler instance = new MyCrashHandler();

	private Context context;

	private MyCrashHandler() {
	}

	public static MyCrashHandler getInstance() {
		return instance;
	}

	public static Context getContext(MyCrashHandler handler) {
		return handler.context;
	}

	/**
	 * 设为默认的未捕获异常处理器
	 */
	public void init(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashLog(ex);
		new CrashToastThread(this).start();
	}

	private void saveCrashLog(Throwable ex) {
		File dir = new File(StorageUtil.getRootDir());
		File[] logs = dir.listFiles(new CrashLogFilter(this));
		if (logs != null) {
			for (File log : logs) {
				log.delete();
			}
		}
		PrintStream out = null;
		try {
			out = new PrintStream(new FileOutputStream(new File(dir, "crash-" + System.currentTimeMillis() + ".cr")));
			ex.printStackTrace(out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
