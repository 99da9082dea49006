package com.alletor.websocket;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * This class implements an output stream in which the data is written into a
 * ByteBuffer. The buffer automatically grows when data is written to it.
 */
public class ByteBufferOutputStream extends OutputStream
{
	/**
	 * The initial capacity of the buffer in bytes.
	 */
	private final int initialCapacity;

	/**
	 * Default buffer growth is 64k.
	 */
	private final int growthIncrement;

	/**
	 * The underlying ByteBuffer used to hold the data.
	 */
	private ByteBuffer buffer;

	/**
	 * Construct the ByteBufferOutputStream using the default initial and
	 * incremental growth allocations.
	 */
	public ByteBufferOutputStream()
	{
		// Defaults are 131072 bytes initially and growth in steps of 65536.
		this(128 * 1024, 64 * 1024);
	}

	/**
	 * Construct the ByteBufferOutputStream.
	 * 
	 * @param initial_capacity
	 *            the initial capacity allocation in bytes.
	 * @param growth_increment
	 *            the buffer growth increment in bytes.
	 */
	public ByteBufferOutputStream(int initial_capacity, int growth_increment)
	{
		this.initialCapacity = initial_capacity;
		this.growthIncrement = growth_increment;
		buffer = ByteBuffer.allocateDirect(initialCapacity);
		((Buffer) buffer).clear();
	}

	/**
	 * @return the underlying ByteBuffer. The caller must call flip() before
	 *         using the data in the buffer.
	 */
	public ByteBuffer getBuffer()
	{
		// expand replaces this field, so a reference taken before a growing write still points to
		// the old buffer.
		return buffer;
	}

	/**
	 * @return the buffer after calling buffer.flip().
	 */
	public Buffer flip()
	{
		return ((Buffer) buffer).flip();
	}

	/**
	 * @return the buffer after calling buffer.clear().
	 */
	public Buffer clear()
	{
		return ((Buffer) buffer).clear();
	}

	/**
	 * @return the number of remaining bytes until the buffer must be expanded.
	 */
	public int remaining()
	{
		return buffer.remaining();
	}

	/**
	 * Expand the buffer to a new capacity.
	 * 
	 * @param new_capacity
	 *            the new capacity of the extended buffer.
	 */
	public synchronized void expand(int new_capacity)
	{
		// Requests at or below the current capacity do nothing.
		if (new_capacity > buffer.capacity())
		{
			//
			// Allocate a new buffer and begin appending to it.
			//
			ByteBuffer last_buffer = buffer;
			// The position is saved because clear() resets it. Clearing last_buffer makes put copy
			// from index 0 through its old capacity. Restoring the position afterwards lets
			// writing resume after the existing data.
			int position = buffer.position();
			// This rounds up to the next multiple of growthIncrement strictly above new_capacity.
			// With 65536, both 131073 and 131072 give 65536 * 3 = 196608. A growthIncrement of 0
			// makes this divide by zero.
			buffer = ByteBuffer.allocateDirect(growthIncrement * (1 + new_capacity / growthIncrement));
			((Buffer) last_buffer).clear();
			((Buffer) buffer).clear();
			buffer.put(last_buffer);
			((Buffer) buffer).position(position);
		}
	}

	@Override
	public synchronized void write(int a_byte)
	{
		if (buffer.position() + 1 > buffer.capacity())
		{
			expand(1 + buffer.capacity());
		}
		buffer.put((byte) a_byte);
	}

	@Override
	public synchronized void write(byte[] buffer_bytes, int offset, int length)
	{
		if (buffer.position() + length > buffer.capacity())
		{
			// This asks for capacity + length rather than position + length, so the buffer grows
			// by at least length bytes.
			expand(length + buffer.capacity());
		}
		buffer.put(buffer_bytes, offset, length);
	}

	@Override
	public synchronized void write(byte[] buffer_bytes)
	{
		write(buffer_bytes, 0, buffer_bytes.length);
	}

	public synchronized void write(String the_string) throws UnsupportedEncodingException
	{
		// Characters are encoded as UTF-8, so the number of bytes written can exceed the string
		// length.
		write(the_string.getBytes("UTF-8"));
	}

	public synchronized void crlf()
	{
		write('\r');
		write('\n');
	}
}
