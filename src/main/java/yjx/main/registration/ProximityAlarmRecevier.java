package yjx.main.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import unnamed.DialogHandler;

/**
 * 收到 ProximityAlarmTimerTask 发出的广播时，在主线程显示试用提示对话框（已显示时不再显示）。
 */
public class ProximityAlarmRecevier extends BroadcastReceiver {

	public static final String ACTION = "yjx.main.registration.PROXIMITY_ALARM";

	public RegistrationTtrialDialog trialDialog;
	private final Handler handler;

	public ProximityAlarmRecevier(RegistrationTtrialDialog trialDialog) {
		this.trialDialog = trialDialog;
		this.handler = new DialogHandler(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		handler.sendEmptyMessage(0);
	}
}
