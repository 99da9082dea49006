package com.ralrolor.drawing;

/**
 * Where the canvas connects to, and whether it only receives screenshots instead.
 */
public class ConnectionBean {

	private String address;
	private int port;
	private boolean receiveScreenShot;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getPort() {
		return port;
	}

	public boolean isReceiveScreenShot() {
		return receiveScreenShot;
	}
}
