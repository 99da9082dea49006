/*
 * Shows the class question-and-answer page in the web view set up by BaseWebViewFragment. The
 * layout is inflated once and reused, and initUrl, after the base setup, loads the page for the
 * EnterClassActivity's class id and web view size and attaches a ClassAskInteraction as the
 * JavaScript bridge.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interaction.ClassAskInteraction;
import com.edu.lyphone.college.ui.fragment.BaseWebViewFragment;
import com.edu.lyphone.college.util.NetUtil;

/**
 * 互动问答
 */
public class ClassAskFragment extends BaseWebViewFragment {

    private EnterClassActivity activity;
    private View rootView;
    private String pageUrl = "appFunction/questionAnswer_android.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Built only on the first call; activity is captured here because initUrl reads the class
        // id from it.
        if (rootView == null) {
            activity = (EnterClassActivity) getActivity();

            rootView = inflater.inflate(R.layout.frag_classmanager_ask, null);

            initView(rootView);
        }

        // A view can have only one parent, so the cached view is detached before it is returned
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initUrl() {
        super.initUrl();
        if (webPageView != null) {
            webPageView.setWebViewHandler(this);

            String url = NetUtil.getInteractionUrl(pageUrl, activity.getClassId(),
                    webViewW, webViewH);
            webPageView.setUrl(url);
            Log.e("url", url);
            jsInterface = new ClassAskInteraction(webPageView);
            jsInterface.setParent(getActivity());
            webPageView.setJSInteface(jsInterface);
        }

    }
}
