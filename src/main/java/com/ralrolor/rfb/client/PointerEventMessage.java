package com.ralrolor.rfb.client;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A client message for the server. Without prepared bytes it is one RFB PointerEvent: type 5, the
 * button mask, then big-endian 16-bit x and y. With prepared bytes (input events that the caller
 * has already encoded) those bytes are sent as they are and mask, x and y are not sent.
 */
public class PointerEventMessage {

	private final byte buttonMask;
	private final short x;
	private final short y;
	private final byte[] bytes;

	/**
	 * The first length bytes of buffer are copied, because the caller reuses its buffer.
	 */
	public PointerEventMessage(byte buttonMask, short x, short y, byte[] buffer, int length) {
		this.buttonMask = buttonMask;
		this.x = x;
		this.y = y;
		if (buffer != null) {
			bytes = new byte[length];
			System.arraycopy(buffer, 0, bytes, 0, length);
		} else {
			bytes = null;
		}
	}

	public void send(OutputStream out) throws IOException {
		if (bytes != null) {
			out.write(bytes);
		} else {
			out.write(new byte[] { 5, buttonMask, (byte) ((x >> 8) & 0xFF), (byte) (x & 0xFF),
					(byte) ((y >> 8) & 0xFF), (byte) (y & 0xFF) });
		}
		out.flush();
	}
}
