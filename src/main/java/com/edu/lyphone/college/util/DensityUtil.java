package com.edu.lyphone.college.util;

import android.content.Context;

import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

public class DensityUtil {

	/**
	 * dp转像素
	 */
	public static int dip2px(Context context, float dpValue) {
		return TeacherUtility.dip2px(context, dpValue);
	}
}
