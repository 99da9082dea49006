/*
 * Serializable pair of a request head string and a result object, set together by the two-argument
 * constructor or one at a time through setters.
 */
package com.sysafen.edu.navigation.net.info;

import java.io.Serializable;

public class ClassStarResultMsg implements Serializable
{

	private static final long serialVersionUID = 4869473574050412253L;

	public ClassStarResultMsg()
	{

	}

	public ClassStarResultMsg(String requestHead, Object result)
	{
		this.requestHead = requestHead;
		this.result = result;
	}

	// 请求头与结果内容
	private String requestHead;
	/**
	 * Typed as Object; serializing the message fails unless the stored result is itself
	 * serializable.
	 */
	private Object result;

	public String getRequestHead()
	{
		return requestHead;
	}

	public void setRequestHead(String requestHead)
	{
		this.requestHead = requestHead;
	}

	public Object getResult()
	{
		return result;
	}

	public void setResult(Object result)
	{
		this.result = result;
	}

}
