package com.alletor.websocket;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An InputStream which reads from an underlying ByteBuffer. This class does not
 * allocate/release memory. After the ByteBuffer is emptied, its owner must clear
 * the ByteBuffer and write more data to it.
 */
public class ByteBufferInputStream extends InputStream
{
	/**
	 * The underlying ByteBuffer to stream from but not close.
	 */
	private final ByteBuffer buffer;

	/**
	 * Construct the ByteBufferInputStream.
	 * 
	 * @param buffer
	 *            the ByteBuffer from which to read.
	 */
	public ByteBufferInputStream(ByteBuffer buffer)
	{
		this.buffer = buffer;
	}

	@Override
	public synchronized int read()
	{
		if (!buffer.hasRemaining())
		{
			return -1;
		}
		else
		{
			// Masking with 0xFF returns bytes 0x80..0xFF as 128..255 instead of negative values,
			// so -1 only ever means end of stream.
			return buffer.get() & 0xFF;
		}
	}

	@Override
	public synchronized int read(byte[] buffer_bytes, int offset, int length)
	{
		// These checks follow the InputStream.read contract. Comparing length against the array
		// length minus offset keeps offset + length from overflowing int.
		if (buffer_bytes == null)
		{
			throw new NullPointerException();
		}
		else if (offset < 0 || length < 0 || length > buffer_bytes.length - offset)
		{
			throw new IndexOutOfBoundsException();
		}
		else if (length == 0)
		{
			// A zero-length request returns 0 even when the buffer is empty. Only a non-zero
			// request gets -1.
			return 0;
		}
		else
		{
			int to_read = Math.min(buffer.remaining(), length);
			if (to_read == 0)
			{
				return -1;
			}
			else
			{
				buffer.get(buffer_bytes, offset, to_read);
				return to_read;
			}
		}
	}
}
