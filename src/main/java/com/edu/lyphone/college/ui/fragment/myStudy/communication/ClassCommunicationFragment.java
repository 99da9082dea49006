/*
 * Shows the class communication page in a WebView. onCreateView inflates the layout once and
 * passes it to the base class's initView. initUrl builds the page address from the hosting
 * EnterMyClassActivity's class id and the WebView size, and installs a
 * ClassCommunicationInteraction bridge for calls from the page.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.communication;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interaction.ClassCommunicationInteraction;
import com.edu.lyphone.college.ui.fragment.BaseWebViewFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.util.NetUtil;

public class ClassCommunicationFragment extends BaseWebViewFragment{
	private View rootView;
	private EnterMyClassActivity activity;
	private String communicationUrl = "appFunction/communication_android.html";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Cached after the first call; detaching it from any old parent below lets the same view
		// be returned again.
		if(rootView == null){
			activity = (EnterMyClassActivity) getActivity();
			rootView = inflater.inflate(R.layout.fragment_teach_class_communication, null);
			initView(rootView);
		}
		
		ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {   
            parent.removeView(rootView);
        }
		return rootView;
	}
	
	
	@Override
    public void initUrl() {
        // Returns early when the base class has not created webPageView, leaving no URL or bridge
        // set.
        super.initUrl();
        if (webPageView == null) {
            return;
        } else {
            webPageView.setWebViewHandler(this);
        }
        // The relative page path is combined by NetUtil with the class id and the measured WebView
        // width and height.
        String url = NetUtil.getInteractionUrl(communicationUrl,activity.getClassId(), webViewW, webViewH);
		webPageView.setUrl(url);
		Log.e("url", url);

        jsInterface = new ClassCommunicationInteraction(webPageView);
        jsInterface.setParent(getActivity());
        webPageView.setJSInteface(jsInterface);
    }
	
}
