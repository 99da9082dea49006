package com.selnobex.interaction;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 承载WebPageView的页面(Activity或Fragment)，接收网页加载的事件
 */
public interface IWebViewHandler
{
	
	/**
	 * 网页所在的Activity
	 */
	public Activity getActivity();
	
	/**
	 * 网页返回的错误码
	 */
	public void onErrorCode(int errorCode);
	
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
	
	public void onPageStarted(WebView view, String url, Bitmap favicon);
	
	public void onPageFinished(WebView view, String url);
}
