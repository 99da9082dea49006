/*
 * Turns socket connection events into permission-guarded app broadcasts. connected() tells a first
 * connection apart from a reconnection using the app's request counter. received() passes each
 * incoming command and result to its own dispatch thread. disconnected() picks an action from the
 * close code: it may stop the heartbeat, set the app's ignore flag, broadcast a disconnect or
 * kick, or start a reconnect thread. All shared state lives on the CollegeApp instance and is
 * reached through its static accessors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.esotericsoftware.minlog.Log;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;
import com.alletor.CREventArgs;
import com.alletor.IClientJsonListener;

import utility.NetWorkUtil;

public final class CollegeAppSocketListener extends IClientJsonListener {

	/**
	 * Application whose counter, ignore flag, socket client, activity list and context every
	 * callback reads and writes.
	 */
	final CollegeApp app;

	public CollegeAppSocketListener(CollegeApp app) {
		this.app = app;
	}

	@Override
	public final void connected() {
        Intent first = null;
        // The counter is never reset here, so only the first connect sees 1. For example, 0
        // becomes 1 and sends CONNECTED; the next connect makes it 2 and sends RECONNECTED.
        if (app.requestCounter.incrementAndGet() == 1) {
            first = new Intent("CONNECTED");
            // The session key is derived from the current Wi-Fi BSSID, and only on the first
            // connection.
            CollegeApp.setSessionKeyOf(app, NetWorkUtil.getBSSID(app.getApplicationContext()));
        } else {
            //超级接口重连后，需要推不同的广播来分别让那些接收广播的进行处理
            first = new Intent("RECONNECTED");
        }
        // Only receivers holding this permission get the intent.
        app.sendBroadcast(first, "android.permission.RECEIVE_TEACHER_BROADCAST");
	}

	@Override
	public final void received(CREventArgs eventArgs) {
		String cmd = eventArgs.getCmd();
        Object obj = eventArgs.getResult();
        // Each message gets its own new thread, so this code puts no order on the handling of
        // consecutive messages.
        new BroadcastDispatchThread(this, cmd, obj).start();
	}
	
	@Override
	public final void disconnected(int code, String reason) {
		if (Log.DEBUG) {
            android.util.Log.d("reason :", reason + " code " + code + "");
        }

        // While the ignore flag is true, every close code is skipped entirely. Code 2 below sets
        // this flag itself.
        if (!CollegeApp.isIgnoreDisconnectedOf(app)) {
            switch (code) {
            case 2:
                // For code 2, the first entry of the device's network list is logged. If no
                // manager or no entries are found, nothing else happens for this code.
                ConnectivityManager connectivityManager = (ConnectivityManager) CollegeApp.contextOf(app).getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo[] nwfs = connectivityManager.getAllNetworkInfo();
                    if (nwfs != null && nwfs.length > 0) {
                        NetworkInfo nwinfo = nwfs[0];
                        android.util.Log.e("", "nwf.getTypeName().toLowerCase() == " + nwinfo.getTypeName().toLowerCase());
                        android.util.Log.e("", "!nwf.isConnected() ==" + (nwinfo.isConnected() ? "true" : "false"));
                        // The flag is set before the login-screen check, so it stays set even when
                        // that check returns early without a broadcast.
                        CollegeApp.setIgnoreDisconnectedOf(app, true);
                        //停止webSocket的心跳
                        if (CollegeApp.clientJsonOf(app) != null) {
                            CollegeApp.clientJsonOf(app).heartbeatStartStop(false);
                        }
                        ErrorUtility.writeLog("TEACHER_DISCONNECTED wifi " + nwfs[0].getTypeName()
                                + " is : " + code + " ; reason is: " + reason);
                        if (CollegeApp.getActivityList(app) != null
                                && CollegeApp.getActivityList(app).size() > 0) {
                            // The last entry in the activity list is treated as the foreground
                            // screen.
                            Activity currentActivity = (Activity) CollegeApp.getActivityList(app).get(
                                    CollegeApp.getActivityList(app).size() - 1);
                            if (currentActivity instanceof LoginActivity) {
                                // On the login screen no disconnect broadcast is sent, but the
                                // heartbeat has already been stopped.
                                return;
                            }
                        }
                        ErrorUtility.writeLog("TEACHER_DISCONNECTED wifi 2 step:  " + nwfs[0].getTypeName()
                                + " is : " + code + " ; reason is: " + reason);
                        Intent it = new Intent("TEACHER_DISCONNECTED");
                        app.sendBroadcast(it, "android.permission.RECEIVE_TEACHER_BROADCAST");
                    }
                }
                break;
            case 10:
                // 该状态不做处理
                break;
            // Code 8 stops the heartbeat and broadcasts TEACHER_KICK instead of a disconnect, and
            // does not set the ignore flag.
            case 8:
                if (CollegeApp.clientJsonOf(app) != null) {
                    //停止webSocket的心跳
                    CollegeApp.clientJsonOf(app).heartbeatStartStop(false);
                }
                ErrorUtility.writeLog("TEACHER_DISCONNECTED CLOSE_KICK is : " + code
                        + " ; reason is: " + reason);
                Intent it2 = new Intent("TEACHER_KICK");
                app.sendBroadcast(it2, "android.permission.RECEIVE_TEACHER_BROADCAST");
                break;
            // Code 9 broadcasts TEACHER_DISCONNECTED without the network lookup or the
            // login-screen check, and leaves the ignore flag unchanged.
            case 9:
                if (CollegeApp.clientJsonOf(app) != null) {
                    //停止webSocket的心跳
                    CollegeApp.clientJsonOf(app).heartbeatStartStop(false);
                }
                ErrorUtility.writeLog("TEACHER_DISCONNECTED CLOSE_CANNOT_CONNECT_SERVER is : " + code
                        + " ; reason is: " + reason);
                Intent it3 = new Intent("TEACHER_DISCONNECTED");
                app.sendBroadcast(it3, "android.permission.RECEIVE_TEACHER_BROADCAST");
                break;
            default:
                // 连接失败 重连
                android.util.Log.e("loginTime", "time is == " + ClientSocketUtil.getString("loginTime", "0"));
                // A reconnect starts only after a stored loginTime other than the default "0"
                // exists, so failures before a login time is saved are not retried.
                if (!ClientSocketUtil.getString("loginTime", "0").equals("0")) {
                    new TeacherReconnectThread(this, reason, code).start();
                }
                break;
            }
        }
	}

}
