/*
 * Formats timestamps, video durations and file sizes as display strings. Each method is static and
 * stateless, and a new SimpleDateFormat is created per call.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeChange {
	public static String getCurrentTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(new Date(time));
		return date;
	}

	public static String getSeconds() {
		String str = "HH:mm:ss";
		SimpleDateFormat sf = new SimpleDateFormat(str);
		Date da = new Date();
		return sf.format(da);
	}

	/**
	 *
	 * @param inputTime 毫秒级
	 * @return 时'分'秒''
	 */
	public static String setTime(long inputTime) {
		// Splits milliseconds with integer division; for example, 3723500 ms gives 1 hour, a
		// remainder of 123500, 2 minutes, a remainder of 3500 and 3 seconds, which prints as
		// 1'2'3''.
		long hour = inputTime/(1000 * 60 * 60);
		long remain = inputTime%(1000 * 60 * 60);
		long minute = remain/(1000 * 60);
		remain = remain%(1000 * 60);
		long seconds = remain / 1000;
		String time = hour + "'" +
				minute + "'" +
				seconds + "''";
		return time;
	}

	public static String bytes2kb(long bytes) {
		String re = "";
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		// Divides to two decimals, rounding away from zero. Exactly 1048576 bytes gives 1.0, which
		// is not greater than 1, so it falls through and prints 1024.0KB, while 2097152 bytes
		// prints 2.0MB.
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
		if (returnValue > 1) {
			re = (returnValue + "MB");
			return re;
		}
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
		re = (returnValue + "KB");
		return re;
	}
}
