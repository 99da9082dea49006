/*
 * Base activity whose Handler routes messages to handleMessage, where two error codes are shown in
 * a TextView with id errView or, on a token error, send the user back to the login screen. It also
 * offers helpers for date text, image URLs, alert dialogs, toasts and shrinking large images.
 */
package com.edu.lyphone.college.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.sysafen.net.offline.json.ErrorCons;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlertOkListener;
import com.edu.lyphone.R;

public class AbstractActivity extends Activity implements Handler.Callback{

	protected Handler mHandler = new Handler(this);
	protected TextView errView;
	int maxFileSize=2097152;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 获取handler
	 */
	public Handler getHandler(){
		return this.mHandler;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		boolean result = true;
		// Looked up on the first message, after the layout is set; every message hides it before
		// the switch may show it again.
		if(errView == null){
			errView = (TextView)findViewById(R.id.errView);
		}
		errView.setVisibility(View.GONE);
		
		switch (msg.what) {
		case -16777215:
			errView.setVisibility(View.VISIBLE);
			String str = getResources().getString(R.string.int_serverError);
			errView.setText(str);
			result = false;
			break;
		case -16777213:
			// A token error opens the login screen with isLogout set and finishes this activity;
			// other errors show msg.obj. Both cases return false, and other codes return true.
			if (msg.arg1 == ErrorCons.SYSTEM_TOKEN_ERROR) {
				Intent intent = new Intent(this,LoginRegisterActivity.class);
				intent.putExtra("isLogout",true);
				startActivity(intent);
				finish();
				dToast(R.string.int_error_exitlogin);
			} else {
				errView.setVisibility(View.VISIBLE);
				errView.setText((String) msg.obj);
			}
			result = false;
			break;
		default:
			break;
		}
		return result;
	}
	
	@SuppressLint("SimpleDateFormat")
	public String getStringTime(String longTime){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		// longTime must be decimal epoch milliseconds, or this throws NumberFormatException; the
		// date uses the default time zone.
		Long timeLong = Long.valueOf(longTime);
		String time = formatter.format(new Date(timeLong));
		return time;
	}
	
	public String getFileServerUrl(String fileName){
		String url = SystemUtil.getCloudBaseFileUrl()+"image.do?f="+fileName;
		return url;
	}

	public void showAlter(int res) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(res).setCancelable(false)
				.setPositiveButton(R.string.ok_cn, 
						new AlertOkListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void dToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	public void dToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}
	/**
	 * Returns path when the file is at most maxFileSize bytes, and null when it is missing. A
	 * larger file above 786432 pixels (1024×768) is scaled to fit 1024×768 and saved under a
	 * timestamp name in the same folder, and that new path is returned; any other large file, or a
	 * failed write, gives null.
	 */
	public String checkImgSize(String path) {
		File file = new File(path);
		String filename=null;
		if (file.exists()) {
			if(file.length() > maxFileSize){
				Point point = BoardUtil.getImageSize(path);
				int imgSize = (point.x*point.y);
				if(imgSize > 786432){
					Bitmap bf= BitmapFactory.decodeFile(path);
					float rate=(float)bf.getWidth()/(float)bf.getHeight();
					int w=0,h=0;
					// Images wider than 4:3 are bounded by width: 4000×2000 has rate 2, giving
					// 1024×512; 3000×4000 has rate 0.75, giving 576×768.
					if(rate>(1024f/768f)){
						w=1024;
						h=(int)((float)w/rate);
					}else{
						h=768;
						w=(int)((float)h*rate);
					}
					Bitmap bf2=Bitmap.createScaledBitmap(bf, w, h, false);
					bf.recycle();
					try {
						filename = file.getParent()+"/"+System.currentTimeMillis()+".jpg";
						FileOutputStream fos = new FileOutputStream(filename);
						bf2.compress(Bitmap.CompressFormat.PNG, 0, fos);
						fos.flush();
						fos.close();
						bf2.recycle();
						return filename;
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("error", e.toString());
					}
				}
				filename = null;
			} else {
				filename = path;
			}
		}
		return filename;
	}
}
