/*
 * Base class for the app's dialogs. It applies R.style.dialog when the theme is 0, and owns a
 * Handler whose messages come back to handleMessage. It also supplies an empty onClick that
 * subclasses override. handleMessage turns network-check codes into text in errView, or on a token
 * error sends the user to login and closes. errView must therefore be bound by the subclass before
 * those messages arrive.
 */
package com.edu.lyphone.college.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.constant.CommonCons;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.net.offline.json.ErrorCons;

public class BaseDialog extends Dialog implements Callback,OnClickListener {

	protected Handler mHandler;
	protected TextView errView;
	protected CProgressDialog progressDialog;
	
	protected Context context;
	
	// 构造函数
	public BaseDialog(Context context) {
		this(context, 0);
	}

	// 构造函数
	public BaseDialog(Context context, int theme) {
		super(context, theme == 0 ? R.style.dialog : theme);
		
		// Handler(Callback) binds to the constructing thread's Looper, so dialogs must be built on
		// a thread that has one, such as the UI thread.
		mHandler = new Handler(this);
		
		this.context=context;
	}

	/**
	 * 获取Handler
	 */
	public Handler getHandler() {
		return mHandler;
	}
	
	/**
	 * 消息处理，已处理的错误消息返回false
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for the two network codes below and true for any other message.
		boolean flag=true;
		switch (msg.what) {
		// 系统启动环境监测
		case CommonCons.NET_CONNECT_ENV_ERROR:
			errView.setVisibility(View.VISIBLE);
			String errorMsg=getContext().getResources().getString(R.string.startup_env_check_error);
			errView.setText(errorMsg);
			flag=false;
			break;
		// 网络监测失败，输出错误提示
		case CommonCons.NET_CONNECT_RESULT_ERROR:
			
			//异常token恢复
			if(msg.arg1==ErrorCons.SYSTEM_TOKEN_ERROR.intValue()){
				Intent intent=new Intent(getContext(), LoginRegisterActivity.class);
				intent.putExtra("isLogout", true);
				getContext().startActivity(intent);
				dismiss();
				Toast.makeText(getContext(), R.string.token_error, Toast.LENGTH_LONG).show();
				
			}else{
				errView.setVisibility(View.VISIBLE);
				errView.setText((String) msg.obj);
			}
			flag=false;
					
			break;
		}
		return flag;
	}

	@Override
	public void onBackPressed() {
		// super then cancels the dialog when it is cancelable.
		dismiss();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		
		
	}
}
