/*
 * Reconnects the app's client after a disconnect. It logs the finish reason and code, then makes
 * up to ten reconnectn(5000) calls. It stops early if the app's ignore-disconnect flag is set or
 * an attempt succeeds. On success it writes a log line, sends a TEACHER_RECONNECTED_SUCCESS
 * broadcast that only receivers holding the named permission get, and starts the heartbeat when a
 * client exists.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.edu.lyphone.college.CollegeApp;
import com.sysafen.tools.ErrorUtility;

final class TeacherReconnectThread extends Thread {
	final CollegeAppSocketListener listener;
	private final String finReason;
	private final int finCode;

	TeacherReconnectThread(CollegeAppSocketListener csl, String string2,
			int i) {
		super();
		listener = csl;
		finReason = string2;
		finCode = i;
	}

	public final void run() {
		Log.e("断线开始", "1111");
		Log.d("fin_reason :", finReason + " fin_code " + finCode);
		boolean reconnected = false;
		// For example, a success on the third attempt leaves the loop after three reconnectn
		// calls, and ten failures return without a broadcast.
		for (int i = 0; i < 10; i++) {
			// The flag is rechecked before every attempt, so setting it mid-loop stops further
			// retries.
			if (CollegeApp.isIgnoreDisconnectedOf(listener.app)) {
				break;
			}
			Log.e("断线开始", "第" + (i + 1) + "次");
			if (CollegeApp.clientJsonOf(listener.app)
					.reconnectn(5000)) {
				reconnected = true;
				break;
			}
		}
		// The log line and broadcast follow only when an attempt succeeded.
		if (!reconnected) {
			return;
		}
		ErrorUtility.writeLog("TEACHER_DISCONNECTED retry success ");
		Log.e("张三", "11111222222222");
		Intent ts = new Intent("TEACHER_RECONNECTED_SUCCESS");
		listener.app.sendBroadcast(ts,
				"android.permission.RECEIVE_TEACHER_BROADCAST");
		if (CollegeApp.clientJsonOf(listener.app) != null) {
			CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);
		}
	}
}
