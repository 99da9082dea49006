/*
 * Base web page screen that adds closing and back-key handling to AbstractWebActivity's shared
 * static webPageView. onCreate calls createView, which calls initView, giving subclasses a hook to
 * set up their views. The back key moves back through the page history first and closes the
 * screen, after running closeCallback, only when there is no history left.
 */
package com.edu.lyphone.college.webpage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.selnobex.AbstractWebActivity;
import com.selnobex.WebPageView;

/***
 * 通用WEB页面处理
 */
public class WebCommonActivity extends AbstractWebActivity implements android.view.View.OnClickListener {

    private ImageButton closeButton;
    private ImageButton refreshButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    public void createView() {
        initView();
    }

    /**
     * Empty here; subclasses override it to build their views.
     */
    public void initView() {

    }

    public void onClick(View view) {
        if (view == closeButton) {
            if (webPageView != null)
                webPageView.closeCallback();
            finish();
        } else if (view == refreshButton) {
            webPageView.refresh();
        }

    }

    public static WebPageView getWebPageView() {
        return webPageView;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back, or a screen with no page view, go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || webPageView == null)
            return super.onKeyDown(keyCode, event);
        // Returning true consumes the key, so one back press steps back one page.
        if (webPageView.canGoBack()) {
            webPageView.goBack();
            return true;
        }
        if (webPageView != null)
            webPageView.closeCallback();
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
