/*
 * Varargs receiver like IReceive, but under its own method name.
 */
package com.edu.lyphone.college.interfaces;

public interface IReceiveForTwoScreen {
	public void receiveForTwoScreen(Object... params);
}
