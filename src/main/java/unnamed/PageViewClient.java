package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnobex.WebPageView;
import com.selnobex.interaction.IWebViewHandler;

/**
 * WebPageView's web view client: page start, finish and load errors go to the view's handler
 * when one is set.
 */
public final class PageViewClient extends WebViewClient
{
	final WebPageView pageView;

	public PageViewClient(WebPageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		IWebViewHandler handler = WebPageView.handlerOf(pageView);
		if (handler != null)
		{
			handler.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		IWebViewHandler handler = WebPageView.handlerOf(pageView);
		if (handler != null)
		{
			handler.onPageFinished(view, url);
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		IWebViewHandler handler = WebPageView.handlerOf(pageView);
		if (handler != null)
		{
			handler.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
