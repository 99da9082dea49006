package com.alletor.websocket;

/**
 * Incremental mode UTF-8 validator.
 */
public class Utf8Validator
{
	/**
	 * UTF-8 state transition and character class table.
	 */

	private static final int[] stateTable = {
		// Entries 0..255 map a byte value to its character class.
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x00 .. 0x0F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x10 .. 0x1F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x20 .. 0x2F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x30 .. 0x3F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x40 .. 0x4F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x50 .. 0x5F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x60 .. 0x6F
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 0x70 .. 0x7F
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // 0x80 .. 0x8F
		9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, // 0x90 .. 0x9F
		7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, // 0xA0 .. 0xAF
		7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, // 0xB0 .. 0xBF
		8, 8, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, // 0xC0 .. 0xCF
		2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, // 0xD0 .. 0xDF
		10, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 3, 3, // 0xE0 .. 0xEF
		11, 6, 6, 6, 5, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, // 0xF0 .. 0xFF

		// Rest of the table is the state transition table, indexed by
		// 256 + (state << 4) + character class. State 0 accepts, state 1 rejects.
		0, 1, 2, 3, 5, 8, 7, 1, 1, 1, 4, 6, 1, 1, 1, 1, // state 0
		1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, // state 1
		1, 0, 1, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 1, // state 2
		1, 2, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 1, 1, // state 3
		1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, // state 4
		1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, // state 5
		1, 1, 1, 1, 1, 1, 1, 3, 1, 3, 1, 1, 1, 1, 1, 1, // state 6
		1, 3, 1, 1, 1, 1, 1, 3, 1, 3, 1, 1, 1, 1, 1, 1, // state 7
		1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 // state 8
	};

	/**
	 * Validator state.
	 */
	private int state;

	/**
	 * Accumulated by validate since the last reset.
	 */
	private int bytePosition;

	/**
	 * Construct an incremental mode UTF-8 validator.
	 */
	public Utf8Validator()
	{
		reset();
	}

	/**
	 * Reset the UTF-8 validator.
	 */
	public void reset()
	{
		state = 0;
		bytePosition = 0;
	}

	/**
	 * @return the number of bytes validated.
	 */
	public int position()
	{
		return bytePosition;
	}

	/**
	 * @return true if the validator is in the valid state.
	 */
	public boolean isValid()
	{
		// validate returns true while a multi-byte sequence is still open, but this stays false
		// until that sequence completes.
		return state == 0;
	}

	/**
	 * Validate a range of UTF-8 bytes contained in a byte buffer. This method
	 * can be called additional times after the validator is reset.
	 * 
	 * @param buffer_bytes
	 *            the bytes to validate.
	 * @param offset
	 *            the offset within the buffer of the first byte to validate.
	 * @param length
	 *            the number of bytes to validate.
	 * @return false if the bytes fail validation.
	 */
	public boolean validate(byte[] buffer_bytes, int offset, int length)
	{
		boolean result = true;
		for (int i = offset; i < offset + length; ++i)
		{
			// Masking with 0xFF turns a signed byte into a class index from 0 to 255. The class
			// then picks a column in the row of the current state. For state 2 and class 7, the
			// entry read is 256 + (2 << 4) + 7 = 295.
			state = stateTable[(state << 4) + 256 + stateTable[(int) buffer_bytes[i] & 0xFF]];
			// Every entry in the state 1 row is 1, so only reset() leaves rejection. Returning
			// here skips the rest of the range.
			if (state == 1)
			{
				bytePosition += i - offset;
				result = false;
				return result;
			}
		}
		// Counts add up across calls until reset.
		bytePosition += length;
		return result;
	}

	/**
	 * Validate a range of UTF-8 bytes contained in a byte array. This method
	 * can be called additional times after the validator is reset. After this
	 * method returns, isValid() will return the current validation result.
	 * 
	 * @param bytes_in
	 *            the bytes to validate.
	 * @return false if the bytes fail validation.
	 */
	public boolean validate(byte[] bytes_in)
	{
		return validate(bytes_in, 0, bytes_in.length);
	}
}
