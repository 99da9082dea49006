package com.alnotro.tools;

import android.app.Activity;

import com.esotericsoftware.kryonet.IClient;
import com.sysafen.edu.socket.info.VncControlOrder;

/**
 * 学生端查看屏幕时，把鼠标控制指令发给对方
 */
public class Viewerss
{
	
	private Activity	activity;
	
	private IClient		client;
	
	
	public Viewerss(Activity activity, IClient client)
	{
		this.activity = activity;
		this.client = client;
	}
	
	
	/**
	 * 按顺序发送一条鼠标控制指令
	 */
	public synchronized void sendTCPSeries(VncControlOrder order)
	{
		client.sendTCP(order);
	}
}
