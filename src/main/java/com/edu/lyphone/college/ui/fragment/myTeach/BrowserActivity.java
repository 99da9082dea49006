/*
 * Shows a web page with a title bar, both taken from the launching intent: the "linkName" extra
 * becomes the title text and the "linkUrl" extra is handed to the WebPageView in onCreate.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.selnobex.WebPageView;

public class BrowserActivity extends BaseActivity implements OnClickListener {
	
	private WebPageView webPageView;
	
	private TextView titleView;
	
	private String linkName,linkUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestFeature to be called before any content is set, so it runs ahead
		// of setContentView.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.myself_httpbrowser);
		
		webPageView = (WebPageView) findViewById(R.id.bodyView);
		
		titleView = (TextView) findViewById(R.id.titleView);
		
		Intent intent = getIntent();
		
		// When an extra is absent, the title keeps the layout's text and no URL is given to the
		// page view.
		if(intent!=null){
			
			if(intent.hasExtra("linkName")){
				
				linkName = intent.getStringExtra("linkName");
				
				titleView.setText(linkName);
				
			}
			
			if(intent.hasExtra("linkUrl")){
				
				linkUrl = intent.getStringExtra("linkUrl");
				
				webPageView.setUrl(linkUrl);
				
			}
			
		}
		
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
