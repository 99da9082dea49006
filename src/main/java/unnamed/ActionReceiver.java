package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.alnotro.tools.Viewers;

import ui.BaseActivity;

/**
 * Dispatches connection, Wi-Fi and screen-sharing broadcasts to the activity.
 */
public final class ActionReceiver extends BroadcastReceiver {
    
    private ActionReceiver(BaseActivity baseactivity) {
        super();
        this.activity = baseactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // CONNECTED is deliberately ignored.
        if ("CONNECTED".equals(action)) {
        
        }
        else if ("RECONNECTED".equals(action))
        {
        	System.out.println("RECONNECTED");
            activity.reConnected();
        }
        else if ("DISCONNECTED".equals(action))
        {
        	// A disconnect clears isStop, so later alarm ticks close the screen instead of
        	// sending.
        	BaseActivity.isStop = false;
        	activity.closeStudentScreen();
            activity.disconnected();
        }
        else if ("ONLINE".equals(action))
        {
            activity.online();
        }
        else if ("android.net.wifi.STATE_CHANGE".equals(action))
        {
            NetworkInfo networkinfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
            // This assumes the "networkInfo" extra is present.
            if(networkinfo.getState().equals(android.net.NetworkInfo.State.DISCONNECTED))
                activity.showNotificationWithSound(android.R.drawable.alert_dark_frame, "WIFI连接改变");
            
        }
        else if ("studentDesktopSleep;".equals(action)){
            try {
            	// When sharing has been stopped, the tick closes the screen.
            	if(!BaseActivity.isStop)
            	{
            		activity.closeStudentScreen();
            		
            	}else{
            		// It sends only when this activity is on top.
            		if(activity.getTopActivetyName().equals(activity.activityName()))
            		{	if(BaseActivity.getViewers(activity) != null){
            				BaseActivity.getViewers(activity).sendStudentDesktop(activity.currentActivity);
            			}else{
            			  BaseActivity.setViewers(activity, new Viewers(activity.currentActivity, activity.client));
            			  BaseActivity.getViewers(activity).sendStudentDesktop(activity.currentActivity);
            			}
            		}
                }
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure during a tick resets the screen capture.
				activity.resetShotScreen();
			}
        }
        else if ("studentDesktop;".equals(action)){
        	
        	// Set before the Viewers is created, so ticks that arrive from now on are sent.
        	BaseActivity.isStop = true;
        	
        	BaseActivity.setViewers(activity, new Viewers(activity.currentActivity, activity.client)) ;
        	// The alarm manager and pending intent are static and created once, then reused.
        	if(BaseActivity.cutScreenAlarm == null){
        		BaseActivity.cutScreenAlarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);  
        	}
        	if(BaseActivity.localPendingIntent == null){
        		// This pending intent fires the "studentDesktopSleep;" tick handled above.
        		BaseActivity.localPendingIntent = PendingIntent.getBroadcast(context,0, new Intent("studentDesktopSleep;"),0);
        	}
        	BaseActivity.getViewers(activity).sendStudentDesktop( BaseActivity.cutScreenAlarm,  BaseActivity.localPendingIntent);
        	
        }else if ("closeStudentDesktop;".equals(action)){
        	BaseActivity.isStop = false;
        	activity.closeStudentScreen();
        }
        else
        {
        	// Any other action is treated as conversation data.
        	activity.onConvData(intent);
        }
    }

    final BaseActivity activity;

    public ActionReceiver(BaseActivity baseactivity, byte b)
    {
        this(baseactivity);
    }
}
