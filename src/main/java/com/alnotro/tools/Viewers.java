package com.alnotro.tools;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.esotericsoftware.kryonet.IClient;
import com.sysafen.edu.socket.info.StudentScreen;

import java.io.ByteArrayOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 学生端屏幕分享: 截取当前界面并通过连接发送给教师端
 */
public class Viewers
{
	
	/** 定时截屏发送的间隔(毫秒) */
	private static final long	SEND_INTERVAL	= 2000;
	
	private Activity			currentActivity;
	
	private IClient				client;
	
	
	public Viewers(Activity currentActivity, IClient client)
	{
		this.currentActivity = currentActivity;
		this.client = client;
	}
	
	
	/**
	 * 开始定时截屏: 每次定时到达时广播 pendingIntent("studentDesktopSleep;")，由接收者调用sendStudentDesktop(Activity)
	 */
	public void sendStudentDesktop(AlarmManager alarmManager, PendingIntent pendingIntent)
	{
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), SEND_INTERVAL, pendingIntent);
	}
	
	
	/**
	 * 截取activity的界面，压缩成JPEG后发送
	 */
	public void sendStudentDesktop(Activity activity)
	{
		currentActivity = activity;
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() <= 0 || view.getHeight() <= 0)
		{
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
		view.draw(new Canvas(bitmap));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
		bitmap.recycle();
		final byte[] data = out.toByteArray();
		final StudentScreen screen = new StudentScreen(getLocalIp(), data.length, data);
		new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				client.sendTCP(screen);
			}
		}).start();
	}
	
	
	/**
	 * 本机的IPv4地址，没有时为null
	 */
	private static String getLocalIp()
	{
		try
		{
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements())
			{
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements())
				{
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
					{
						return address.getHostAddress();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 写日志，level为1时是调试信息
	 */
	public static void writeLog(int level, String tag, String msg)
	{
		Log.println(level == 1 ? Log.DEBUG : Log.INFO, tag, msg);
	}
}
