/*
 * Base for screens hosting a WebPageView. It looks up the view, attaches a layout listener built
 * with this fragment, and acts as the view's IWebViewHandler, passing page start and finish events
 * to the view's JS interface and activity results to its own jsInterface field. The view sits in a
 * static field, so one instance is shared by all fragments of this type, and onDestroy clears it
 * only while this fragment is still its handler. The back key walks the web history and, once none
 * is left, closes the page and finishes the activity.
 */
package com.edu.lyphone.college.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.selnobex.WebPageView;
import com.selnobex.interaction.AbstractJSInteraction;
import com.selnobex.interaction.IWebViewHandler;

import unnamed.WebViewLayoutListener;

public class BaseWebViewFragment extends BaseFragment implements IWebViewHandler{

	/* WebView */
	public static WebPageView webPageView;
	public int webViewH;
	public int webViewW;
	
	protected AbstractJSInteraction jsInterface;
	
	/**
	 * Must run with an inflated view containing R.id.webPage before any page callback, since those
	 * callbacks dereference webPageView.
	 */
	public void initView(View view) {
		webPageView = (WebPageView) view
				.findViewById(R.id.webPage);
		webPageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new WebViewLayoutListener(this));
		
	}
	public void initUrl(){
		
	}
	@Override
	public void onDestroy() {
		// The handler check keeps a fragment that is being destroyed from clearing a shared view
		// that another fragment has since taken over.
		if (webPageView != null && webPageView.getWebViewHandler() == this) {
			webPageView.setWebViewHandler(null);
			webPageView = null;
		}
		super.onDestroy();
	}
	@Override
	public void onErrorCode(int errorCode) {
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(webPageView.getJSInterface() != null)
		webPageView.getJSInterface().onPageStarted(view, url, favicon);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		if(webPageView.getJSInterface() != null)
		webPageView.getJSInterface().onPageFinished(view, url);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(jsInterface != null)
			jsInterface.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Every load error shows the same short toast, and errorCode, description and failingUrl
		// are not used.
		Toast.makeText(getActivity(), R.string.connect_server_error, Toast.LENGTH_SHORT).show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when the page can go back; otherwise the close callback runs, the
		// activity finishes, and the call falls through to the base, which returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webPageView != null) {
				if (webPageView.canGoBack()) {
					webPageView.goBack();
					return true;
				} else {
					if (webPageView != null) {
						webPageView.closeCallback();
					}
					getActivity().finish();
				}
			}
			
		}
	
		return super.onKeyDown(keyCode, event);
	}
}
