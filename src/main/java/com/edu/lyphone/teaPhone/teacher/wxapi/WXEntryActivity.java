/*
 * Receives WeChat SDK callbacks. The activity finishes right after creation, and a share
 * response's error code is passed to the current AboutActivity before finishing; incoming requests
 * are ignored.
 */
package com.edu.lyphone.teaPhone.teacher.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.edu.lyphone.teaPhone.teacher.ui.login.AboutActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler 
{


    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
		finish();
    }
    
    @Override
    public void onReq(BaseReq req) 
    {
    }

	@Override
	public void onResp(BaseResp resp) 
	{
		AboutActivity.getCurrentInstance().showResultForWXShare(resp.errCode);
		finish();
	}

}
