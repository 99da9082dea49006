package com.edu.lyphone.teaPhone.teacher.domain;

import com.sysafen.edu.socket.info.EduUserInfo;

/**
 * 搜索结果中的一个用户及其资源标识
 */
public class EduUserList {

	private String resId;
	private EduUserInfo user;

	public void setResId(String resId) {
		this.resId = resId;
	}

	public void setUser(EduUserInfo user) {
		this.user = user;
	}
}
