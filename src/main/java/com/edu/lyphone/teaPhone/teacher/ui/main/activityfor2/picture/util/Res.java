package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util;

import android.content.Context;

import com.edu.lyphone.college.CollegeApp;

/**
 * 按名称取字符串资源
 */
public class Res {

	public static String getString(String name) {
		Context context = CollegeApp.getInstance();
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
