/*
 * Hosts the class instant-messaging page in the base web view. The layout is inflated once and
 * reused across onCreateView calls, and initUrl, after the base setup, points webPageView at the
 * communication page for the EnterClassActivity's class id and current web view size, with a
 * ClassCommunicationInteraction wired in as the JavaScript bridge.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interaction.ClassCommunicationInteraction;
import com.edu.lyphone.college.ui.fragment.BaseWebViewFragment;
import com.edu.lyphone.college.util.NetUtil;

/**
 * 即时通讯
 */
public class ClassCommunicationFragment extends BaseWebViewFragment {

	private EnterClassActivity activity;
	private String pageUrl = "appFunction/communication_android.html";
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Later calls reuse the cached view and skip initView, so the page is not rebuilt when the
		// fragment view is recreated.
		if (rootView == null) {
			activity = (EnterClassActivity) getActivity();

			rootView = inflater.inflate(R.layout.frag_classmanager_communication,
					null);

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
		super.initUrl();
		if (webPageView != null) {
			webPageView.setWebViewHandler(this);

			String url = NetUtil.getInteractionUrl(pageUrl,
					activity.getClassId(), webViewW, webViewH);
			webPageView.setUrl(url);
			jsInterface = new ClassCommunicationInteraction(webPageView);
			jsInterface.setParent(getActivity());
			webPageView.setJSInteface(jsInterface);
		}
	}
}
