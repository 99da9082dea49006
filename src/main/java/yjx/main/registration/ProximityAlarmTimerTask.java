package yjx.main.registration;

import android.content.Context;
import android.content.Intent;

import java.util.TimerTask;

/**
 * 定时发出试用提示广播，由 ProximityAlarmRecevier 接收。
 */
public class ProximityAlarmTimerTask extends TimerTask {

	private final Context context;

	public ProximityAlarmTimerTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		context.sendBroadcast(new Intent(ProximityAlarmRecevier.ACTION));
	}
}
