package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import unnamed.QqShareUiListener;
import unnamed.QzoneShareUiListener;
import unnamed.ShareToQqTask;
import unnamed.ShareToQzoneTask;

/**
 * 关于：版本号，及把应用分享到微信、朋友圈、QQ、QQ空间或复制链接
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	/** QQ互联的应用id，在QQ开放平台申请后填写 */
	private static final String QQ_APP_ID = "";

	/** 微信的包名 */
	private static final String WEIXIN_PACKAGE = "com.tencent.mm";

	public static Tencent mTencent;

	/**
	 * 当前的关于界面，微信分享的结果由WXEntryActivity交给它
	 */
	private static AboutActivity instance;

	public IUiListener qqShareListener = new QqShareUiListener(this);
	public IUiListener qzoneShareListener = new QzoneShareUiListener(this);

	private View backButton;
	private View shareButton;
	private View shareLayout;
	private View greyBack;
	private View weixinView;
	private View timelineView;
	private View qqView;
	private View qzoneView;
	private View copyView;
	private View cancelView;

	public static AboutActivity getCurrentInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_evdanex);
		instance = this;
		if (mTencent == null) {
			mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
		}

		TextView versionView = (TextView) findViewById(R.id.version_num);
		try {
			versionView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}

		backButton = findViewById(R.id.about_back_button);
		shareButton = findViewById(R.id.main_share_button);
		shareLayout = findViewById(R.id.sharelayout);
		greyBack = findViewById(R.id.greyback);
		weixinView = findViewById(R.id.sharetoweixin);
		timelineView = findViewById(R.id.sharetopengyouquan);
		qqView = findViewById(R.id.sharetoqq);
		qzoneView = findViewById(R.id.sharetoqqzone);
		copyView = findViewById(R.id.sharetocopy);
		cancelView = findViewById(R.id.cancelShare);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		greyBack.setOnClickListener(this);
		weixinView.setOnClickListener(this);
		timelineView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		copyView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void showSharePanel(boolean show) {
		shareLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		greyBack.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 分享的链接：教学平台的网址
	 */
	private String getShareUrl() {
		return SystemUtil.getCloudBaseWebUrl();
	}

	private Bundle getShareBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", getString(R.string.app_name));
		bundle.putString("summary", getString(R.string.about_context1));
		bundle.putString("targetUrl", getShareUrl());
		return bundle;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == shareButton) {
			showSharePanel(true);
		} else if (v == cancelView || v == greyBack) {
			showSharePanel(false);
		} else if (v == weixinView || v == timelineView) {
			showSharePanel(false);
			shareToWeixin();
		} else if (v == qqView) {
			showSharePanel(false);
			runOnUiThread(new ShareToQqTask(this, getShareBundle()));
		} else if (v == qzoneView) {
			showSharePanel(false);
			runOnUiThread(new ShareToQzoneTask(this, getShareBundle()));
		} else if (v == copyView) {
			showSharePanel(false);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), getShareUrl()));
			Toast.makeText(this, "链接已复制", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 把链接发给微信，没有安装微信时提示
	 */
	private void shareToWeixin() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(WEIXIN_PACKAGE);
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, getShareUrl());
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.not_install_app, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示微信分享的结果：0成功，-2取消，其它失败
	 */
	public void showResultForWXShare(int errCode) {
		String message;
		if (errCode == 0) {
			message = "分享成功";
		} else if (errCode == -2) {
			message = "分享已取消";
		} else {
			message = "分享失败";
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
