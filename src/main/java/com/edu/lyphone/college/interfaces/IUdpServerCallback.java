/*
 * Declares one callback method that receives any number of untyped arguments.
 */
package com.edu.lyphone.college.interfaces;

public interface IUdpServerCallback {
	void UdpServerCall(Object... data);
}
