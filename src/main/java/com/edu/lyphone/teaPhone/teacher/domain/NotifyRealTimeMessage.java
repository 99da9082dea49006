package com.edu.lyphone.teaPhone.teacher.domain;

import com.sysafen.edu.socket.utils.ClientSocketUtil;

/**
 * 注册服务器的应答
 */
public class NotifyRealTimeMessage {

	private String errorMessage;
	private int maxOnlineUserCount;
	private int maxRegistUserCount;

	public static NotifyRealTimeMessage fromJson(String json) {
		return ClientSocketUtil.fromJson(json, NotifyRealTimeMessage.class);
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getMaxOnlineUserCount() {
		return maxOnlineUserCount;
	}

	public int getMaxRegistUserCount() {
		return maxRegistUserCount;
	}
}
