/*
 * Receiver for incoming data passed as any number of untyped arguments.
 */
package com.edu.lyphone.college.interfaces;

public interface IReceive {
	public void receive(Object... params);
}
