/*
 * A service that clients can both start and bind to, and that does no work of its own. Binding
 * hands out a binder holding a reference to this service. Start requests return START_STICKY,
 * which asks the system to recreate the service if its process is killed. Destruction shows a
 * short closing toast.
 */
package com.edu.lyphone.teaPhone.room;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.R;

public class EduAndroidService extends Service {      
	/**
	 * Each service instance creates one binder, and every client that binds gets that same binder.
	 */
	private final IBinder binder = new LocalBinder(this); 
    public void onCreate() {
    }      

    public IBinder onBind(Intent intent) {  
        return binder;  
    }  

    public boolean onUnbind(Intent intent) {        
        return super.onUnbind(intent);  
    }  
       
    public int onStartCommand(Intent intent, int flag, int startId) {        
        return START_STICKY;      
    }      
         
    public void onDestroy() {  
    	Toast.makeText(this, R.string.education_close, Toast.LENGTH_SHORT).show();
    }

	public static class LocalBinder extends Binder {  
		final EduAndroidService service;

		public LocalBinder(EduAndroidService service) {        
			this.service = service;  
		}  
	}
}
