/*
 * WebView subclass whose constructor enables JavaScript, zoom, DOM storage and wide viewport,
 * turns off caching, wipes cookies and cache, and installs a PageViewClient bound to this view. An
 * interaction object passed to setJSInteface becomes both the page's "eduyjapp" script bridge and
 * the chrome client. clearProxyBrowser removes both along with the view client, after which the
 * view is not meant to be reused. The handler supplies the activity.
 */
package com.selnobex;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selnobex.interaction.AbstractJSInteraction;
import com.selnobex.interaction.IWebViewHandler;

import org.json.JSONObject;

import unnamed.PageViewClient;

public class WebPageView extends WebView
{
	
	private AbstractJSInteraction	jsInterface;
	private IWebViewHandler webViewHandler;

	// Static access to a view's handler, used by the web view client
	public static IWebViewHandler handlerOf(WebPageView view) {
		return view.webViewHandler;
	}

	public IWebViewHandler getWebViewHandler() {
		return webViewHandler;
	}

	public void setWebViewHandler(IWebViewHandler webViewHandler) {
		this.webViewHandler = webViewHandler;
	}

	public WebPageView(Context context)
	{
		this(context, null);
	}
	
	public WebPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		final WebSettings webSettings = getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// 支持屏幕缩放
		webSettings.setBuiltInZoomControls(true);
		
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setUseWideViewPort(true);
		
		// CookieManager.getInstance() is shared across the app, so building any one view clears
		// cookies for every WebView in the process.
		CookieManager.getInstance().removeAllCookie();
		CookieManager.getInstance().removeExpiredCookie();
		CookieManager.getInstance().removeSessionCookie();
		this.clearCache(true);
		// 设置Web视图
		setWebViewClient(new PageViewClient(this));
	}
	
	
	public void setJSInteface(AbstractJSInteraction inteface)
	{
		jsInterface = inteface;
		// Passing null only clears the field; a bridge and chrome client registered earlier stay
		// attached.
		if (jsInterface != null)
		{
			addJavascriptInterface(inteface, "eduyjapp");
			setWebChromeClient(inteface);
		}
	}
	
	
	/**
	 * 清空内核相关 清空后不能再使用
	 */
	public void clearProxyBrowser()
	{
		if (jsInterface != null)
		{
			removeJavascriptInterface("eduyjapp");
			setWebChromeClient(null);
			jsInterface = null;
		}
		// The view client is removed even when no interaction object was ever set.
		setWebViewClient(null);
	}
	
	
	public AbstractJSInteraction getJSInterface()
	{
		return jsInterface;
	}
	
	
	public void setUrl(String url)
	{
		loadUrl(url);
	}
	
	
	public void refresh()
	{
		this.reload();
	}
	
	
	public void closeCallback()
	{
		try
		{
			// Builds {"result":{"pageClose":true}} and hands it to the page's callByApp function
			// through a javascript: URL; any failure is silently ignored.
			JSONObject callback = new JSONObject();
			JSONObject result = new JSONObject();
			result.put("pageClose", true);
			callback.put("result", result);
			AbstractJSInteraction.setUrl(this, "javascript:callByApp(" + callback.toString() + ")");
		}
		catch (Exception e)
		{}
	}
	
	
	public Activity getActivity()
	{
		
		// Yields null until a handler has been set.
		return webViewHandler!=null? webViewHandler.getActivity():null;
	}
	
}
