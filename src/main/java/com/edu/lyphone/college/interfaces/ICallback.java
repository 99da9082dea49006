/*
 * Generic callback taking any number of untyped arguments; implementers cast them.
 */
package com.edu.lyphone.college.interfaces;

public interface ICallback
{
	public void call(Object... params);
}
