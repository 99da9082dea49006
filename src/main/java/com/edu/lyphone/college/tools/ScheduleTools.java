package com.edu.lyphone.college.tools;

import android.view.View;
import android.view.ViewGroup;

/**
 * 课程表布局工具
 */
public class ScheduleTools {

	/**
	 * 以左、上边距把视图放在父布局的(x, y)处
	 */
	public static void setLayoutXY(View view, int x, int y) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		ViewGroup.MarginLayoutParams margin;
		if (params instanceof ViewGroup.MarginLayoutParams) {
			margin = (ViewGroup.MarginLayoutParams) params;
		} else if (params != null) {
			margin = new ViewGroup.MarginLayoutParams(params);
		} else {
			margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		margin.setMargins(x, y, 0, 0);
		view.setLayoutParams(margin);
	}
}
