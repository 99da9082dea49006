package unnamed;

import android.view.ViewTreeObserver;

import com.edu.lyphone.college.ui.fragment.BaseWebViewFragment;

/**
 * 布局完成后记录 WebView 宽高并加载 url.
 */
public final class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The fragment.
     */
    final BaseWebViewFragment fragment;

    /**
     * Instantiates a new web view layout listener.
     *
     * @param fragment the fragment
     */
    public WebViewLayoutListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
     */
    @Override
    public void onGlobalLayout() {

        // Removed first so this runs once; later layout passes would otherwise re-measure and load
        // the url again.
        BaseWebViewFragment.webPageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Measured size is only meaningful after layout, which is why it is read here.
        fragment.webViewW = BaseWebViewFragment.webPageView.getMeasuredWidth();
        fragment.webViewH = BaseWebViewFragment.webPageView.getMeasuredHeight();
        fragment.initUrl();

    }

}
