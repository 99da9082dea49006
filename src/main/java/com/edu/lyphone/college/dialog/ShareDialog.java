package com.edu.lyphone.college.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.SystemUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import unnamed.QqShareTask;
import unnamed.ShareDialogLayoutListener;
import unnamed.ShareDialogListener;
import unnamed.ShareDialogQzoneTask;
import unnamed.ShareDialogUiListener;

/**
 * 分享对话框：分享CollegeMediator中的url、title、summary到微信、朋友圈、QQ、QQ空间或复制链接，可显示链接的二维码
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	/** QQ互联的应用id，在QQ开放平台申请后填写 */
	private static final String QQ_APP_ID = "";

	/** 微信的包名 */
	private static final String WEIXIN_PACKAGE = "com.tencent.mm";

	public static Tencent mTencent;

	/** 二维码边长，布局完成后取图片控件的宽度 */
	private static int qrSize;

	public IUiListener qqShareListener = new ShareDialogUiListener(this);
	public IUiListener qzoneShareListener = new ShareDialogListener(this);

	private Activity activity;
	private boolean showQrCode;

	private ImageView qrImageView;
	private View weixinView;
	private View timelineView;
	private View qqView;
	private View qzoneView;
	private View copyView;
	private View cancelView;

	public ShareDialog(Activity activity, boolean showQrCode) {
		super(activity, R.style.dialog);
		this.activity = activity;
		this.showQrCode = showQrCode;
		if (mTencent == null) {
			mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
		}
	}

	public static Activity getActivity(ShareDialog dialog) {
		return dialog.activity;
	}

	public static ImageView getQrImageView(ShareDialog dialog) {
		return dialog.qrImageView;
	}

	public static int getQrSize() {
		return qrSize;
	}

	public static void setQrSize(int size) {
		qrSize = size;
	}

	/**
	 * 生成分享链接的二维码并显示
	 */
	public static void generateQrCode(ShareDialog dialog, int size) {
		Bitmap bitmap = SystemUtil.generateQrBitmap(getMediatorString("url"), size, size);
		if (bitmap != null) {
			dialog.qrImageView.setImageBitmap(bitmap);
		}
	}

	private static String getMediatorString(String key) {
		Object value = CollegeMediator.getInstance().getMediatorObject(key);
		return value == null ? "" : value.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_share);
		window.setGravity(Gravity.CENTER);

		View qrCodeView = findViewById(R.id.qrCodeView);
		qrImageView = (ImageView) findViewById(R.id.qrImgView);
		weixinView = findViewById(R.id.sharetoweixin);
		timelineView = findViewById(R.id.sharetopengyouquan);
		qqView = findViewById(R.id.sharetoqq);
		qzoneView = findViewById(R.id.sharetoqqzone);
		copyView = findViewById(R.id.sharetocopy);
		cancelView = findViewById(R.id.cancelShare);

		weixinView.setOnClickListener(this);
		timelineView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		copyView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		if (showQrCode) {
			// 布局完成后按图片控件的宽度生成二维码
			qrImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ShareDialogLayoutListener(this));
		} else {
			qrCodeView.setVisibility(View.GONE);
		}

		Point size = new Point();
		window.getWindowManager().getDefaultDisplay().getSize(size);
		window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private Bundle getShareBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", getMediatorString("title"));
		bundle.putString("summary", getMediatorString("summary"));
		bundle.putString("targetUrl", getMediatorString("url"));
		return bundle;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == weixinView || v == timelineView) {
			// 把链接发给微信，没有安装微信时提示
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage(WEIXIN_PACKAGE);
			intent.putExtra(Intent.EXTRA_SUBJECT, getMediatorString("title"));
			intent.putExtra(Intent.EXTRA_TEXT, getMediatorString("description") + " " + getMediatorString("url"));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, R.string.not_install_app, Toast.LENGTH_SHORT).show();
			}
		} else if (v == qqView) {
			activity.runOnUiThread(new QqShareTask(this, getShareBundle()));
		} else if (v == qzoneView) {
			activity.runOnUiThread(new ShareDialogQzoneTask(this, getShareBundle()));
		} else if (v == copyView) {
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getMediatorString("title"), getMediatorString("url")));
			Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
		}
	}
}
