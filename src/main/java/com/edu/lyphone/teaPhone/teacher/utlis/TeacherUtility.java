package com.edu.lyphone.teaPhone.teacher.utlis;

import android.content.Context;

import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.BaseUtility;

public class TeacherUtility {

	/**
	 * dp转像素
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 像素转dp
	 */
	public static int px2dip(Context context, float pxValue) {
		return BaseUtility.px2dip(context, pxValue);
	}

	/**
	 * 白板推送的资料路径（以端口开头，如 "13700/tmp/a.png"）转成下载地址
	 */
	public static String getMaterialRealPath(String path) {
		String ip = ClientSocketUtil.ServerIP();
		// 服务器地址可能是"班级名:IP"的形式
		if (ip.contains(":")) {
			ip = ip.substring(ip.indexOf(":") + 1);
		}
		return "http://" + ip + ":" + ClientSocketUtil.changePath(path).replaceAll(" ", "%20");
	}
}
