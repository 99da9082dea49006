package com.ralrolor.transport;

/**
 * Byte buffer between the relay and the decoder: put() appends received bytes, read() drains them
 * in order, clear() drops what is left. The relay also uses the object as its lock.
 */
public class Reader {

	private byte[] buffer = new byte[0];
	private int position;
	private int limit;

	public synchronized void put(byte[] data, int offset, int length) {
		if (limit + length > buffer.length) {
			byte[] bigger = new byte[Math.max(buffer.length * 2, limit + length)];
			System.arraycopy(buffer, 0, bigger, 0, limit);
			buffer = bigger;
		}
		System.arraycopy(data, offset, buffer, limit, length);
		limit += length;
	}

	/**
	 * Copies up to length bytes into data and returns how many were copied, 0 when the buffer is
	 * empty.
	 */
	public synchronized int read(byte[] data, int offset, int length) {
		int count = Math.min(length, limit - position);
		System.arraycopy(buffer, position, data, offset, count);
		position += count;
		return count;
	}

	public synchronized void clear() {
		position = 0;
		limit = 0;
	}
}
