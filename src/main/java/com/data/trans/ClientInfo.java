/*
 * Mutable holder for one client connection: its socket, the output stream used to write to it, an
 * error counter and the two flags isSendR and sendFullScreen. The no-argument constructor leaves
 * socket and stream null until the setters fill them.
 */
package com.data.trans;

import java.io.DataOutputStream;
import java.net.Socket;

public class ClientInfo{
	Socket socket;
	DataOutputStream dos;
	public boolean isSendR=false;
	int errorTimes=0;
	public boolean sendFullScreen=false;
	public ClientInfo(){}
	public ClientInfo(Socket s,DataOutputStream daos){
		this.socket=s;
		this.dos=daos;
	}
	public boolean isSendFullScreen() {
		return sendFullScreen;
	}
	public void setSendFullScreen(boolean sendFullScreen) {
		this.sendFullScreen = sendFullScreen;
	}
	public DataOutputStream getDos() {
		return dos;
	}
	public void setDos(DataOutputStream dos) {
		this.dos = dos;
	}
	public Socket getSocket() {
		return socket;
	}
	public void setSocket(Socket socket) {
		this.socket = socket;
	}
	public int getErrorTimes() {
		return errorTimes;
	}
	public void setErrorTimes(int errorTimes) {
		this.errorTimes = errorTimes;
	}
	public boolean isSendR() {
		return isSendR;
	}
	public void setSendR(boolean isSendR) {
		this.isSendR = isSendR;
	}
	
}
