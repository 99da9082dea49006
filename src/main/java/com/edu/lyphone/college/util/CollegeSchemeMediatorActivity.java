/*
 * Entry point for deep-link URIs. On each start it clears the shared mediator and copies every
 * query parameter of the launching URI into it. If a "nowTime" parameter is present, it is posted
 * to the server. For the paths "/note" and "/class" it sets an open-share flag and forwards to the
 * main tab screen or the login screen, depending on the web login flag. Whenever the URI has a
 * path, the activity closes itself afterwards.
 */
package com.edu.lyphone.college.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;

import java.util.Set;

import org.json.JSONObject;

public class CollegeSchemeMediatorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_scheme_mediator);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		Uri uri = getIntent().getData();
		
		if (uri != null) {
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String path = uri.getPath();
			String query = uri.getQuery();
			
			Log.e("uri",scheme +"-"+host +  "-" + path+"-" + query);
           
            Set<String> paramNames = uri.getQueryParameterNames();
            
            CollegeMediator collegeMediator = CollegeMediator.getInstance();
            
            // Clearing first drops keys that an earlier link or screen stored, so only this link's
            // parameters and the flags set below remain.
            collegeMediator.clear();
            
            if(paramNames != null && paramNames.size() > 0) {
            	
            	for(String paramName : paramNames) {
            		// For a repeated parameter name, only the first value is kept, because
            		// getQueryParameter returns the first occurrence.
            		collegeMediator.setMediatorObject(paramName, uri.getQueryParameter(paramName));
            	}
            }
            
            // The same value is sent as both key and value of "setRedisValue". The request runs on
            // its own thread, and an exception while building the JSON is ignored.
            if(collegeMediator.containsKey("nowTime")) {
            	
            	String nowTime = (String) collegeMediator.getMediatorObject("nowTime");
            	
             	try {
            		JSONObject jsonObject = new JSONObject();
            		
            		jsonObject.put("key", nowTime);
            		jsonObject.put("value", nowTime);
            		
            		NetUtil.sendGetMessage(jsonObject, "setRedisValue", null);
            	} catch(Exception e){
            		//接口调用错误
            	}
            }
        
           
            if(uri.getPath() != null) {
            	
            	if(uri.getPath().equals("/note")) {
            		collegeMediator.setMediatorObject("openShareNote", true);
            		
            		if(CollegeMediator.isWebLogin()) {
            			Intent intent = new Intent(this,MainTabActivity.class);
                		intent.putExtra("isShare", true);
                		this.startActivity(intent);
            		} else {
            			Intent intent = new Intent(this,LoginRegisterActivity.class);
                		intent.putExtra("isLogout", true);
                		intent.putExtra("isShare", true);
                		this.startActivity(intent);
            		}
            	}
            	
            	if(uri.getPath().equals("/class")) {
            		collegeMediator.setMediatorObject("openShareClass", true);
            		
            		if(CollegeMediator.isWebLogin()) {
            			Intent intent = new Intent(this,MainTabActivity.class);
                		intent.putExtra("isShare", true);
                		this.startActivity(intent);
            		} else {
            			Intent intent = new Intent(this,LoginRegisterActivity.class);
                		intent.putExtra("isLogout", true);
                		intent.putExtra("isShare", true);
                		this.startActivity(intent);
            		}
            	}
            	
            	// This is reached for any non-null path, so a link with an unrecognised path still
            	// closes without opening anything.
            	this.finish();
            }
		}
	}
}
