package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.edu.lyphone.R;

/**
 * 帮助：显示应用自带的帮助页面
 */
public class HelpActivity extends Activity implements View.OnClickListener {

	/** 帮助页面 */
	private static final String HELP_URL = "file:///android_asset/help.html";

	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		WebView helpWeb = (WebView) findViewById(R.id.helpWeb);
		helpWeb.loadUrl(HELP_URL);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
}
