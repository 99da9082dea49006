package ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.alletor.ClientJson;
import com.alletor.CommandCallBack;
import com.alnotro.tools.Viewers;
import com.sysafen.edu.socket.cons.SocketConstants;

import java.util.List;

import unnamed.ActionReceiver;
import unnamed.ConnectTask;
import unnamed.ReconnectTask;
import unnamed.SendTcpTask;

/**
 * 课堂端界面的基类: 持有与教室电脑的连接(client)，注册接收 BroadcastDispatchThread 转发的广播。
 * addReceiverFilter 决定接收哪些广播; 连接状态的广播调用 online/reConnected/disconnected，
 * 其余的交给 onConvData。广播接收器在 onCreate 注册，onDestroy 注销。
 * The hooks called by the lifted helpers in package unnamed are public.
 */
public class BaseActivity extends Activity {

	/** 与教室电脑的连接，由子类设置(CollegeApp 中唯一的 ClientJson) */
	public ClientJson client;

	public Activity currentActivity;

	/** true: 连接时显示进度框，失败时弹出对话框; false: 失败时调用 goBackLogin */
	public boolean isNeedStartProcessDialog = true;

	/** 学生桌面推送是否在进行 */
	public static boolean isStop = false;
	public static AlarmManager cutScreenAlarm;
	public static PendingIntent localPendingIntent;

	private Viewers viewers;

	private ActionReceiver actionReceiver;

	public static Viewers getViewers(BaseActivity activity) {
		return activity.viewers;
	}

	public static void setViewers(BaseActivity activity, Viewers viewers) {
		activity.viewers = viewers;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		IntentFilter filter = new IntentFilter();
		addReceiverFilter(filter);
		actionReceiver = new ActionReceiver(this, (byte) 0);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(actionReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// exit() may have called onDestroy already
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
			actionReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * 注册要接收的广播。子类先调用 super 再加入自己的 action。
	 */
	public void addReceiverFilter(IntentFilter filter) {
		filter.addAction(SocketConstants.CONNECTED);
		filter.addAction(SocketConstants.RECONNECTED);
		filter.addAction(SocketConstants.DISCONNECTED);
		filter.addAction(SocketConstants.ONLINE);
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction(SocketConstants.ACTION_SEND_STUDENTDESKTOP);
		filter.addAction(SocketConstants.ACTION_SEND_STUDENTDESKTOP_SLEEP);
		filter.addAction(SocketConstants.ACTION_CLOSE_SEND_STUDENTDESKTOP);
	}

	/**
	 * 接收到的其它广播(服务端的命令与回复)
	 */
	public void onConvData(Intent intent) {
	}

	/**
	 * 连接教室电脑(ip 为点分十进制地址)
	 */
	public void connect(String ip) {
		preconnect();
		// ConnectTask casts its arguments to String[]
		new ConnectTask(this, (byte) 0).execute((Object[]) new String[] { ip });
	}

	/**
	 * 用原地址重新连接
	 */
	public void reconnect() {
		preReconnect();
		new ReconnectTask(this, (byte) 0).execute();
	}

	public void sendClientJsonTCP(String cmd, Object params, CommandCallBack callback) {
		client.sendClientJsonTCP(cmd, params, callback);
	}

	public <T> void sendClientJsonTCP(String cmd, Object params, CommandCallBack callback, Class<T> callbackType) {
		client.sendClientJsonTCP(cmd, params, callback, callbackType);
	}

	public void sendTCP(String data) {
		new SendTcpTask(this).execute(data);
	}

	protected void preconnect() {
	}

	public void connected() {
	}

	public void disconnected() {
	}

	public void online() {
	}

	protected void preReconnect() {
	}

	public void reConnected() {
	}

	public void goBackLogin() {
	}

	public void reLogin() {
	}

	public void loginOffline() {
	}

	public void exit() {
	}

	/**
	 * 停止学生桌面的定时推送
	 */
	public void closeStudentScreen() {
		if (cutScreenAlarm != null && localPendingIntent != null) {
			cutScreenAlarm.cancel(localPendingIntent);
		}
	}

	/**
	 * 丢弃截屏发送器，下一次定时到达时重新创建
	 */
	public void resetShotScreen() {
		viewers = null;
	}

	/**
	 * 最前面的 activity 的类名
	 */
	public String getTopActivetyName() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getClassName();
	}

	public String activityName() {
		return getClass().getName();
	}

	public void showNotificationWithSound(int icon, String text) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			String channelId = "notification_with_sound";
			nm.createNotificationChannel(new NotificationChannel(channelId, "通知", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, channelId);
		} else {
			builder = new Notification.Builder(this);
		}
		Notification notification = builder
				.setSmallIcon(icon)
				.setTicker(text)
				.setContentTitle(text)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setAutoCancel(true)
				.build();
		nm.notify(icon, notification);
	}

	public void lToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void dToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
