package com.alletor;

/**
 * Base class with empty hooks, so subclasses override only what they need. ClientJson calls onOpen
 * and connected one after the other.
 */
public class IClientJsonListener {
	
	/**
	 * socket 初始化成功
	 */
	public void onOpen(){
		
	}
	
	/**
	 * socket 连接
	 */
	public void connected(){
		
	}
	/**
	 * socket 断开连接
	 * @param code
	 * @param reason
	 */
	public void disconnected(int code,String reason){
		
	}
	/**
	 * socket 接收到数据
	 * @param evt
	 */
	public void received(CREventArgs evt){
		
	}
	/**
	 * socket 无心跳接收
	 */
	public void idle(){
		
	}
}
