package com.edu.lyphone.teaPhone.room;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志用的日期文字
 */
public class MyDate {

	/**
	 * 日志文件名中的日期，如 2016-05-20
	 */
	public static String getFileName() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 日志行前的时间，如 2016-05-20 08:30:15
	 */
	public static String getDateEN() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
