/*
 * Shows a full-screen overlay while the service is alive and, on each start command, launches one
 * of four activities picked by the "type" extra, handing the "map" extra on to it. onCreate builds
 * the overlay view and adds it. onStart removes the overlay once, starts the chosen activity in a
 * new task and then stops the service. A static instance is kept from onCreate until onDestroy, so
 * the launched activities can also call getInstance().stopSelf().
 */
package com.edu.lyphone.teaPhone.student.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.edu.lyphone.R;

import java.io.Serializable;
import java.util.Map;

public class ActivityService extends Service {
      LinearLayout overlayView;
      WindowManager windowManager;
      WindowManager.LayoutParams layoutParams;
      private int screenWidth;
      private int screenHeight;
      private Intent intent;
      /**
       * Points at the running service between onCreate and onDestroy and is null otherwise;
       * activities check it for null before they stop the service.
       */
      private static ActivityService instance;
      /**
       * Stays false until onStart first removes the overlay, so a second start command does not
       * try to remove a view that is no longer attached.
       */
      private boolean overlayRemoved;
      
      
     
      public static ActivityService getInstance() {
  		return instance;
  	}

  	public static void setInstance(ActivityService instance) {
  		ActivityService.instance = instance;
  	}


	@Override
      public void onCreate() {
           super.onCreate();
           instance = this;
           layoutParams = new WindowManager.LayoutParams();
           windowManager = (WindowManager)getApplication().getSystemService(getApplication().WINDOW_SERVICE);
           layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
           layoutParams.format = PixelFormat.RGBA_8888;
           layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
           layoutParams.gravity = Gravity.CENTER;
           screenWidth = windowManager.getDefaultDisplay().getWidth();
           screenHeight = windowManager.getDefaultDisplay().getHeight();
           // Width and height come from the default display, so the overlay covers the whole
           // screen in the orientation current at creation.
           layoutParams.width = screenWidth;
           layoutParams.height = screenHeight;
           layoutParams.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
           overlayView = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.hd_answer_activity, null);
           // The view has to be added first, because updateViewLayout only applies to views
           // already attached to this window manager.
           windowManager.addView(overlayView, layoutParams);
           windowManager.updateViewLayout(overlayView, layoutParams);
      }

      @SuppressWarnings("unchecked")
	@Override
      public void onStart(Intent intent, int startId) {
           super.onStart(intent, startId);
           this.intent = intent;
           if (!overlayRemoved) {
                windowManager.removeView(overlayView);
                overlayRemoved = true;
           }
           Intent intentAlert=null;
           String type=this.intent.getStringExtra("type");
           if(type.equals("answer")){
        	   intentAlert=new Intent(getApplicationContext(),AnswerActivity.class);
           }else if(type.equals("question")){
        	   intentAlert=new Intent(getApplicationContext(),QuestionActivity.class);
           }else if(type.equals("chosen")){
        	   intentAlert=new Intent(getApplicationContext(),ChosenActivity.class);
           }else if(type.equals("photo")){
        	   intentAlert=new Intent(getApplicationContext(),PhotoWallActivity.class);
           }
           // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK, since
           // there is no calling task to join.
           intentAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           @SuppressWarnings("rawtypes")
		Map map=(Map) this.intent.getSerializableExtra("map");
           intentAlert.putExtra("map", (Serializable)map);
           startActivity(intentAlert);
           // The service ends itself right after the launch, so each start command opens one
           // activity.
           stopSelf();
      }


      @Override
      public IBinder onBind(Intent arg0) {
           // Binding yields a bare Binder with no methods of its own.
           return new Binder();
      }
      
      @Override
      public void onDestroy() {
           super.onDestroy();
           instance = null;
      }

}
