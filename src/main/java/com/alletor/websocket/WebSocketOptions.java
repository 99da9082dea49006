package com.alletor.websocket;

/**
 * Options for one WebSocketConnection.connect call.
 */
public class WebSocketOptions {

	boolean receiveTextMessagesRaw = false;
	int maxFramePayloadSize = 128 * 1024;
	int maxMessagePayloadSize = 128 * 1024;
	int socketConnectTimeout = 6000;

	/**
	 * When true, text messages are handed to onRawTextMessage as UTF-8 bytes instead of to
	 * onTextMessage as a String.
	 */
	public void setReceiveTextMessagesRaw(boolean enabled) {
		receiveTextMessagesRaw = enabled;
	}

	/**
	 * Largest payload of a single frame, in bytes.
	 */
	public void setMaxFramePayloadSize(int size) {
		maxFramePayloadSize = size;
	}

	/**
	 * Largest payload of a whole (reassembled) message, in bytes.
	 */
	public void setMaxMessagePayloadSize(int size) {
		maxMessagePayloadSize = size;
	}

	/**
	 * TCP connect timeout in milliseconds.
	 */
	public void setSocketConnectTimeout(int timeoutMs) {
		socketConnectTimeout = timeoutMs;
	}
}
