package com.edu.lyphone.teaPhone.room;

import android.os.Binder;

/**
 * Gives bound clients in the same process the service instance itself.
 */
public class EduAndroidService$LocalBinder extends Binder {  
    final EduAndroidService service;

    public EduAndroidService$LocalBinder(EduAndroidService service) {        
        this.service = service;  
    }  
}
