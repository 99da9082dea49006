package com.edu.lyphone.teaPhone.teacher.domain;

/**
 * 局域网搜索到的白板(教室电脑)地址
 */
public class ServerAddress {

	private String hostName;
	private String ipAddress;
	private String port;
	private String filePort;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setFilePort(String filePort) {
		this.filePort = filePort;
	}
}
