package com.alletor.websocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collections;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket (RFC 6455) client connection. The handshake and the framing are done by the
 * Java-WebSocket library (org.java_websocket); this class gives it the connect/handler/options
 * form that YJJsonWebSocket uses and reports closes with the codes of WebSocketConnectionHandler.
 * The handler is called on the connection's reader thread.
 */
public class WebSocketConnection {

	private String wsUri;
	private WebSocketConnectionHandler wsHandler;
	private WebSocketOptions options;
	/** The connection in use. Callbacks of an older, replaced connection are dropped. */
	private volatile Connection current;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public WebSocketConnection() {
	}

	/**
	 * Starts connecting in the background and returns at once. onOpen follows when the handshake
	 * is done, or onClose(CLOSE_CANNOT_CONNECT, ...) when it fails.
	 */
	public void connect(String wsUri, WebSocketConnectionHandler wsHandler, WebSocketOptions options) throws WebSocketException {
		if (isConnected()) {
			throw new WebSocketException("already connected");
		}
		URI uri;
		try {
			uri = new URI(wsUri);
		} catch (URISyntaxException e) {
			throw new WebSocketException("invalid WebSockets URI: " + wsUri);
		}
		if (!"ws".equals(uri.getScheme()) || uri.getHost() == null) {
			throw new WebSocketException("unsupported WebSockets URI: " + wsUri);
		}
		this.wsUri = wsUri;
		this.wsHandler = wsHandler;
		this.options = options;

		Connection old = current;
		Connection conn = new Connection(uri, options);
		current = conn;
		if (old != null && !old.isClosed()) {
			old.close();
		}
		conn.connect();
	}

	/**
	 * Connects again with the URI, handler and options of the last connect. Returns false when
	 * still connected or never connected.
	 */
	public boolean reconnect() {
		if (!isConnected() && wsUri != null) {
			try {
				connect(wsUri, wsHandler, options);
				return true;
			} catch (WebSocketException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Orderly close: sends a close frame (1000). onClose(CLOSE_NORMAL, ...) follows.
	 */
	public void disconnect() {
		Connection conn = current;
		if (conn != null) {
			conn.close();
		}
	}

	/**
	 * Drops the connection at once, without a closing handshake, and reports onClose with the
	 * given code and reason.
	 */
	public void failConnection(int code, String reason) {
		Connection conn = current;
		if (conn == null) {
			return;
		}
		conn.failCode = code;
		conn.failReason = reason;
		if (conn.isClosed()) {
			conn.notifyClose(code, reason);
		} else {
			conn.closeConnection(CloseFrame.ABNORMAL_CLOSE, reason);
		}
	}

	public boolean isConnected() {
		Connection conn = current;
		return conn != null && conn.isOpen();
	}

	public void sendTextMessage(String payload) {
		Connection conn = current;
		if (conn == null) {
			throw new IllegalStateException("not connected");
		}
		conn.send(payload);
	}

	/**
	 * One socket. The library limits frames and reassembled messages by one size, so the
	 * message limit is used for both.
	 */
	private final class Connection extends WebSocketClient {

		private final boolean raw;
		private boolean opened = false;
		private boolean closeReported = false;
		volatile int failCode = 0;
		volatile String failReason;

		Connection(URI uri, WebSocketOptions options) {
			super(uri, new Draft_6455(Collections.<IExtension>emptyList(), options.maxMessagePayloadSize),
					null, options.socketConnectTimeout);
			this.raw = options.receiveTextMessagesRaw;
			// 心跳由应用层(HeartbeatClient)负责，不用库自带的ping检测
			setConnectionLostTimeout(0);
			setTcpNoDelay(true);
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
			if (current != this) {
				close();
				return;
			}
			opened = true;
			wsHandler.onOpen();
		}

		@Override
		public void onMessage(String message) {
			if (current != this) {
				return;
			}
			if (raw) {
				wsHandler.onRawTextMessage(message.getBytes(UTF8));
			} else {
				wsHandler.onTextMessage(message);
			}
		}

		@Override
		public void onMessage(ByteBuffer bytes) {
			if (current != this) {
				return;
			}
			byte[] payload = new byte[bytes.remaining()];
			bytes.get(payload);
			wsHandler.onBinaryMessage(payload);
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			if (failCode != 0) {
				notifyClose(failCode, failReason);
			} else if (!opened) {
				notifyClose(WebSocketConnectionHandler.CLOSE_CANNOT_CONNECT, reason);
			} else if (code == CloseFrame.NORMAL) {
				notifyClose(WebSocketConnectionHandler.CLOSE_NORMAL, reason);
			} else if (!remote && (code == CloseFrame.PROTOCOL_ERROR || code == CloseFrame.NO_UTF8
					|| code == CloseFrame.TOOBIG)) {
				notifyClose(WebSocketConnectionHandler.CLOSE_PROTOCOL_ERROR, reason);
			} else {
				notifyClose(WebSocketConnectionHandler.CLOSE_CONNECTION_LOST, reason);
			}
		}

		@Override
		public void onError(Exception ex) {
			// onClose follows every error that ends the connection
		}

		synchronized void notifyClose(int code, String reason) {
			if (closeReported || current != this) {
				return;
			}
			closeReported = true;
			wsHandler.onClose(code, reason);
		}
	}
}
