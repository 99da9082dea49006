/*
 * Base for coders that write data in fixed groups through encodeAtom and report their line length
 * through bytesPerLine; readFully fills a buffer from a stream one byte at a time.
 */
package draravio.product;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ZCoder {
	protected abstract void encodeAtom(OutputStream output, byte[] buffer, int offset,
			int length) throws IOException;

	protected abstract int bytesPerLine();
	/**
	 * Stops at end of stream and returns how many bytes were stored, so 0 means the stream was
	 * already empty, and the buffer past that count is left unchanged.
	 */
	protected int readFully(InputStream input, byte[] buffer) throws IOException {
		int datasize = buffer.length;
		int i;
		int byteread = 0;
		for (i = 0; i < datasize; i++) {
			if ((byteread = input.read()) == -1) {
				break;
			}
			buffer[i] = (byte) byteread;
		}

		return i;
	}
 
}
