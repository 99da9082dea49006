package com.alletor.websocket;

/**
 * Callbacks of a WebSocketConnection. All methods are empty, so subclasses override only what
 * they need. The callbacks run on the connection's reader thread, not on the UI thread.
 */
public class WebSocketConnectionHandler {

	/** 正常关闭 */
	public static final int CLOSE_NORMAL = 1;
	/** 无法建立连接 */
	public static final int CLOSE_CANNOT_CONNECT = 2;
	/** 连接中断 */
	public static final int CLOSE_CONNECTION_LOST = 3;
	/** 协议错误 */
	public static final int CLOSE_PROTOCOL_ERROR = 4;

	/**
	 * The opening handshake has completed.
	 */
	public void onOpen() {
	}

	/**
	 * The connection is closed, or could not be opened. code is one of the CLOSE_ values above,
	 * or the code given to WebSocketConnection.failConnection.
	 */
	public void onClose(int code, String reason) {
	}

	/**
	 * A text message, when raw text delivery is off.
	 */
	public void onTextMessage(String payload) {
	}

	/**
	 * A text message as UTF-8 bytes, when raw text delivery is on.
	 */
	public void onRawTextMessage(byte[] payload) {
	}

	/**
	 * A binary message.
	 */
	public void onBinaryMessage(byte[] payload) {
	}
}
