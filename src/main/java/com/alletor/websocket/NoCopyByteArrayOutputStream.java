/*
 * Exposes ByteArrayOutputStream's internal array without the copy that toByteArray makes.
 * getInputStream reads bytes 0 to count, while getByteArray returns the whole array, which can be
 * longer than what was written.
 */
package com.alletor.websocket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class NoCopyByteArrayOutputStream extends ByteArrayOutputStream
{
	public NoCopyByteArrayOutputStream()
	{
		super();
	}

	public NoCopyByteArrayOutputStream(int size)
	{
		super(size);
	}

	public InputStream getInputStream()
	{
		return new ByteArrayInputStream(buf, 0, count);
	}

	public byte[] getByteArray()
	{
		return buf;
	}
}
