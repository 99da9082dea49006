package com.alletor;

import com.sysafen.tools.ErrorUtility;
import com.alletor.websocket.WebSocketConnectionHandler;

import unnamed.SocketHandlerListener;

/**
 * Bridges connection events to the SocketHandlerListener. Replies go first to the executors of
 * outerSocket.
 */
public class YJJsonWebSocket$AlleTorHandle extends WebSocketConnectionHandler {

	private SocketHandlerListener listener;

	public void setSockethandlerlistener(SocketHandlerListener listener) {
		this.listener = listener;
	}

	final YJJsonWebSocket outerSocket;
	YJJsonWebSocket socket;

	public YJJsonWebSocket$AlleTorHandle(YJJsonWebSocket outerSocket, YJJsonWebSocket socket) {
		this.outerSocket = outerSocket;
		this.socket = socket;
	}

	@Override
	public void onOpen() {
		super.onOpen();
		if (listener != null) {
			listener.onOpen();
		}
	}

	@Override
	public void onClose(int code, String reason) {
		super.onClose(code, reason);

		if (listener != null) {
			listener.onClose(code, reason);
		}
	}

	/**
	 * Left empty because open() asks for raw text, which is delivered to onRawTextMessage.
	 */
	@Override
	public void onTextMessage(String payload) {
	}

	/**
	 * Text is decoded as UTF-8. Messages not claimed by an executor go to the listener with the
	 * "-id" suffix stripped from the name. A message without a space is passed as both name and
	 * data.
	 */
	@Override
	public void onRawTextMessage(byte[] payload) {
		try {
			String msg = new String(payload,"utf-8");
			boolean flag = outerSocket.dispatchResponse(msg);
			if (!flag) {
				if (listener != null) {
					String text_msg = new String(payload,"utf-8");
					int idx = text_msg.indexOf(' ');
					if(idx!=-1){
						String back_everysory = "";
						String back_json = "";
						back_everysory = text_msg.substring(0,idx);
						back_json = text_msg.substring(idx+1);
						int idx2 = back_everysory.indexOf('-');
						String key = "";
						// A '-' at index 0 does not split the token, so the whole token stays the
						// key.
						if(idx2>0){
							key = back_everysory.substring(0, idx2);
						}else{
							key = back_everysory;
						}
						listener.onReceiveCommandData(key,back_json);
					}else{
						listener.onReceiveCommandData(text_msg,text_msg);
					}
				}
			}
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
		}
	}

	@Override
	public void onBinaryMessage(byte[] payload) {
		super.onBinaryMessage(payload);
	}
}
