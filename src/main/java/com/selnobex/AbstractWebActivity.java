/*
 * Base activity that serves as the page-event handler for a WebPageView. Load errors show a toast
 * and close the screen. Page start and finish events go to the view's interaction object, while
 * activity results go to this class's own jsInterface field, so the two references can differ.
 */
package com.selnobex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.alnotro.android.zoomer.R;
import com.selnobex.interaction.AbstractJSInteraction;
import com.selnobex.interaction.IWebViewHandler;

public class AbstractWebActivity extends Activity implements IWebViewHandler
{
	
	/**
	 * Static, so one view is shared by every instance of this class and its subclasses. The page
	 * callbacks use it without a null check, so it must be assigned before any page events arrive.
	 */
	protected static WebPageView	webPageView;
	
	protected AbstractJSInteraction	jsInterface;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Toast.makeText(this, R.string.connect_server_error, Toast.LENGTH_SHORT).show();
		// Finishing right after the toast means any load error ends this screen.
		finish();
	}
	
	@Override
	public void onErrorCode(int errorCode)
	{}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		if (webPageView.getJSInterface() != null)
		{
			webPageView.getJSInterface().onPageStarted(view, url, favicon);
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (webPageView.getJSInterface() != null)
		{
			webPageView.getJSInterface().onPageFinished(view, url);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to this field, not to the view's interaction object used for page events, so
		// a subclass must set it to receive them.
		if (jsInterface != null)
		{
			jsInterface.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public Activity getActivity()
	{
		return this;
	}
}
