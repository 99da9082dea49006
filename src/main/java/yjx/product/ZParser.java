/*
 * Base class for decoders, with empty hooks for line and buffer suffixes and a byte-by-byte
 * readFully that fills part of a buffer.
 */
package yjx.product;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ZParser {
	protected abstract int bytesPerLine();
	protected void decodeLineSuffix(InputStream in, OutputStream out) {}
	protected void decodeBufferSuffix(InputStream in, OutputStream out) {}
	protected int readFully(InputStream in, byte buffer[], int offset, int len) throws IOException {
		int count = 0;
        for (int i = 0; i < len; i++) {
            int q = in.read();
            // Returns -1 only when the stream ends before any byte is read; otherwise the count
            // read so far, or len when the whole range from offset was filled.
            if (q == -1) {
                return count == 0 ? -1 : count;
            } else {
            	count++;
            	buffer[i + offset] = (byte) q;
            }
        }
        return len;
    }
}
