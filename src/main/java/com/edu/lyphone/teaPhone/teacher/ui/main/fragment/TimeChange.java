/*
 * Static helpers for turning numbers into display text. They format a millisecond timestamp as a
 * date and time, give the current clock time, turn a millisecond duration into hours, minutes and
 * seconds, and express a byte count in MB or KB.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeChange {

	public static String getCurrentTime(long curTime) {
		// A new formatter per call, using the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(curTime);
		String str = format.format(curDate);
		return str;

	}

	public static String getSeconds() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = format.format(curDate);
		return str;

	}

	public static String setTime(long time) {
		// For example, 3725000 ms gives 1 hour with 125000 left, which is 2 minutes and 5 seconds,
		// so "1'2'5''". The parts are not zero-padded.
		long hour = time / 3600000;
		long rest = time % 3600000;
		long minute = rest / 60000;
		long second = rest % 60000 / 1000;
		String timeStr = hour + "'" + minute + "'" + second + "''";
		return timeStr;
	}

	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		// Rounds up to two decimals. 1049000 bytes gives 1.01, so "1.01MB". Exactly 1048576 gives
		// 1.0, which is not above 1, so the result falls through to "1024.0KB".
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (returnValue > 1)
			return (returnValue + "MB");
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return (returnValue + "KB");
	}
}
