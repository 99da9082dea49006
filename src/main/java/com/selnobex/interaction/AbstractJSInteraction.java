package com.selnobex.interaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.util.SystemUtil;
import com.selnobex.WebPageView;

import org.json.JSONObject;

import utility.StorageUtil;

/**
 *@说明 :网页与客户端交互的基类，作为WebPageView的JS接口(eduyjapp)及WebChromeClient
 */
public abstract class AbstractJSInteraction extends WebChromeClient implements ICallback
{
	
	/** 选择图片上传的请求码 */
	public static final int	REQUEST_UPLOAD_PICTURE	= 1001;
	
	/** 选择文件上传的请求码 */
	public static final int	REQUEST_UPLOAD_FILE		= 1002;
	
	protected WebPageView	webPageView;
	
	protected Activity		parent;
	
	
	public AbstractJSInteraction(WebPageView pageView)
	{
		webPageView = pageView;
		parent = pageView.getActivity();
	}
	
	
	public void setParent(Activity parent)
	{
		this.parent = parent;
	}
	
	
	public Activity getParent()
	{
		return parent;
	}
	
	
	/**
	 * 在UI线程中加载url(如 javascript:callByApp(...))
	 */
	public static void setUrl(final WebPageView pageView, final String url)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			pageView.setUrl(url);
		}
		else
		{
			pageView.post(new Runnable() {
				
				@Override
				public void run()
				{
					pageView.setUrl(url);
				}
			});
		}
	}
	
	
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{}
	
	
	public void onPageFinished(WebView view, String url)
	{}
	
	
	/**
	 * 选择要上传的图片(0)或文件(其它)，选择结果在onActivityResult中上传
	 */
	public void uploadPicOrFile(int type)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		if (type == 0)
		{
			intent.setType("image/*");
			parent.startActivityForResult(intent, REQUEST_UPLOAD_PICTURE);
		}
		else
		{
			intent.setType("*/*");
			parent.startActivityForResult(intent, REQUEST_UPLOAD_FILE);
		}
	}
	
	
	/**
	 * 上传选中的图片或文件，服务器的返回交给processResult
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != Activity.RESULT_OK || data == null)
		{
			return;
		}
		if (requestCode == REQUEST_UPLOAD_PICTURE || requestCode == REQUEST_UPLOAD_FILE)
		{
			String path = StorageUtil.getPath(parent, data.getData());
			if (path != null)
			{
				new SystemUtil.UploadFileTask(this, requestCode).execute(path);
			}
		}
	}
	
	
	/**
	 * 上传回调: params[0]为服务器返回的JSONObject
	 */
	@Override
	public void call(Object... params)
	{
		processResult((JSONObject) params[0]);
	}
	
	
	/**
	 * 调用JS脚本函数
	 */
	public abstract void callJS(String jsonString);
	
	
	/**
	 * 被JS脚本调用的回调函数
	 */
	public abstract void calledJSCallback(String jsonString);
	
	
	/**
	 * 处理JS脚本传回给客户端的参数
	 */
	public abstract void callByJS(String jsonString);
	
	
	public abstract void calledByJSCallback(String jsonString);
	
	
	/**
	 * 把结果回传给网页
	 */
	public abstract void processResult(JSONObject jsonObj);
	
	
	public abstract void onErrorCode(int errorCode);
}
