/*
 * Activity that shows the alert for a connection or login problem named in its "action" intent
 * extra, using MyFragment's dialog builders. It shows a connecting dialog while a reconnect is in
 * progress, hides it once reconnected, and finishes itself when the client comes online.
 */
package com.edu.lyphone.teaPhone.teacher.ui;

import android.content.Intent;
import android.os.Bundle;

import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.Properties;

import ui.MyFragment;
import com.edu.lyphone.R;

public class ExceptionActivity extends AbstractTeacherActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent =getIntent();
		String intentValue=intent.getStringExtra("action");
		// finish() does not return, but a null action matches none of the branches below.
		if(intentValue==null)
			this.finish();
		if("DISCONNECTED".equals(intentValue)){
			MyFragment.createDisconnectDialog(this);
		}else if("SERVER_SEND_CMD_CLOSECLIENT".equals(intentValue)){
			MyFragment.createWarnServerClosed(this);
		}else if("LOGON_FAILED".equals(intentValue)){
			String msg=intent.getStringExtra("errorMessage");
			// For LOGON_FAILED, the errorMessage extra must be present; a message starting with
			// the server-not-started text is shortened.
			if(msg.startsWith("服务器未启动"))
				msg="教师服务器未启动";
			MyFragment.createWarnNoLoginDialog(this, msg);
		}else if ("SERVER_RESTARTED".equals(intentValue)){
			MyFragment.createWarnNoLoginDialog(this, "服务器重启过,请关闭重新连接");
		}else if("teacherexit".equals(intentValue)){
			MyFragment.createWarnNoLoginDialog(this, "服务器已经断开和教师端连接。");
		}
	}
	
	public void showProgressDialog() {
		progressDialog = CProgressDialog.createDialog(this, R.string.connecting_server);
		progressDialog.show();
	}
	
	protected void preReconnect() {
    	showProgressDialog();
    }
	
	public void reConnected() {
    	stopProgressDialog();
    }

	@Override
	public void prepareReqData(String reqId, Properties p) {

	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	@Override
	public void online() {
		// Once the client is online the problem is gone, so the screen closes.
		this.finish();
	}
	

}
