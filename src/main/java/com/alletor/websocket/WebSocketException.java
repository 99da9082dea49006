package com.alletor.websocket;

/**
 * Thrown by WebSocketConnection.connect when the connection cannot be started.
 */
public class WebSocketException extends Exception {

	private static final long serialVersionUID = 1L;

	public WebSocketException(String message) {
		super(message);
	}
}
