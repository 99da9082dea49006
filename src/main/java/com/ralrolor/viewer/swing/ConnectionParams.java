package com.ralrolor.viewer.swing;

/**
 * Host and port of the server to connect to.
 */
public class ConnectionParams {

	public String hostName;
	private int portNumber;

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public boolean isHostNameEmpty() {
		return hostName == null || hostName.length() == 0;
	}
}
