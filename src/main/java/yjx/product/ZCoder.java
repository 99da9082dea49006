/*
 * Base class for encoders that write data in groups through encodeAtom. Its readFully fills a
 * buffer one byte at a time and returns the count read, which is below the buffer length only when
 * the stream ends first.
 */
package yjx.product;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ZCoder {
	protected abstract int bytesPerLine();
	protected abstract void encodeAtom(OutputStream out, byte[] buffer, int off, int len) throws IOException;
	protected int readFully(InputStream in, byte buffer[]) throws IOException {
		for (int i = 0; i < buffer.length; i++) {
			int q = in.read();
			if (q == -1)
				return i;
			buffer[i] = (byte) q;
		}
		return buffer.length;
	}
}
