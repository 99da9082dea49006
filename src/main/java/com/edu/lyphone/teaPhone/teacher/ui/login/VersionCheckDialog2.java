/*
 * Offers an update described by a JSON object and downloads its package on confirm. The new
 * version's "code" value fills the "xxx" placeholder in the note. On confirm, a download URL is
 * built from the JSON fields and handed to AsynFileHelper together with ApkDownloadCallback. The
 * static getters expose the context and views so the callback can update the progress and the
 * controls.
 */
package com.edu.lyphone.teaPhone.teacher.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lyphone.college.util.SystemUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.json.JSONObject;

import unnamed.ApkDownloadCallback;

import utility.AsynFileHelper;
import com.edu.lyphone.R;

public class VersionCheckDialog2 extends Dialog implements View.OnClickListener {
	WindowManager windowManager;
	
	/**
	 * These package-level getters let ApkDownloadCallback reach the fields, which are private.
	 */
	public static Context getDialogContext(VersionCheckDialog2 dialog) {
		return dialog.context;
	}
	
	public static ImageView getCloseImage(VersionCheckDialog2 dialog) {
		return dialog.closeImage;
	}
	
	public static Button getConfirmButton(VersionCheckDialog2 dialog) {
		return dialog.confirmButton;
	}
	
	public static Button getCancelButton(VersionCheckDialog2 dialog) {
		return dialog.cancelButton;
	}
	
	public static LinearLayout getProgressLayout(VersionCheckDialog2 dialog) {
		return dialog.progressLayout;
	}
	
	public static TextView getVersionText(VersionCheckDialog2 dialog) {
		return dialog.versionText;
	}
	
	public static ProgressBar getDownloadProgress(VersionCheckDialog2 dialog) {
		return dialog.downloadProgress;
	}
	
	private Context context;
	private JSONObject updateInfo;
	private Button confirmButton;// 确定按钮
	private Button cancelButton;// 取消按钮
	private ImageView closeImage;// 确定关闭按钮
	private LinearLayout progressLayout;// 进度条布局
	private TextView versionText;// 进度提示
	private ProgressBar downloadProgress;// 进度条
	
	public VersionCheckDialog2(Context context, JSONObject updateInfo) {
		this(context, 0, updateInfo);
	}
	
	public VersionCheckDialog2(Context context, int theme, JSONObject updateInfo) {
		super(context, theme);
		this.context = context;
		this.updateInfo = updateInfo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		// 设置window属性
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_versioncheck2);
		window.setGravity(Gravity.CENTER);
		confirmButton = (Button) findViewById(R.id.diaglog1_queding1);
		cancelButton = (Button) findViewById(R.id.diaglog2_cancel);
		closeImage = (ImageView) findViewById(R.id.dialog1_close);
		versionText = (TextView) findViewById(R.id.dialog_versiontext);
		progressLayout = (LinearLayout) findViewById(R.id.dialog_progresslayout);
		downloadProgress = (ProgressBar) findViewById(R.id.dialog_progress);
		// Together with the disabled controls during a download, this keeps the dialog from being
		// dismissed while the package is being fetched.
		this.setCanceledOnTouchOutside(false);// 不允许随便触发按钮外的空白处退出对话框
		// 显示最新版本号
		if (updateInfo != null) {
			try {
				TextView yellowText = (TextView) findViewById(R.id.diaglog1_note);
				// A missing "code" key makes getString throw, which the empty catch swallows, so
				// the note keeps its placeholder.
				yellowText.setText(yellowText.getText().toString().replace(
						"xxx", updateInfo.getString("code")));
			} catch (Exception ex) {
			}
		}
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		// dialog大小随着屏幕大小而变化
		windowManager = window.getWindowManager();
		Display d = windowManager.getDefaultDisplay();
		Point point = new Point();
		d.getSize(point);
		window.setLayout((int) (point.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// 下载升级包
			if (updateInfo != null) {
				// A missing packetPath or packetName key throws a JSONException, which is
				// swallowed, so the click does nothing and the buttons stay enabled.
				try {
					// 下载文件
					String filePath = updateInfo.getString("packetPath");
					String fileName = updateInfo.getString("packetName");
					if (filePath != null && fileName != null) {
						// Shows the progress area and disables all three controls, so the download
						// cannot be started twice or the dialog closed until the callback acts.
						progressLayout.setVisibility(View.VISIBLE);
						closeImage.setEnabled(false);
						confirmButton.setEnabled(false);
						cancelButton.setEnabled(false);
						String baseUrl = updateInfo.has("fileDomain") ? ("http://" + updateInfo.getString("fileDomain") + "/")
								: SystemUtil.getFileConstBaseUrl();// 服务器文件下载地址
						// 1024 * 1024 * 10 is 10485760 bytes, used as the size only when
						// "packetSpace" is absent.
						int versionsize = 1024 * 1024 * 10;// 新版本大小，默认为10M
						if (updateInfo.has("packetSpace")) {
							versionsize = updateInfo.getInt("packetSpace");
						}
						// A maximum of 100 means the bar is driven in percent, not in bytes.
						downloadProgress.setMax(100);
						String cloudPath = baseUrl + ClientSocketUtil.CLOUD_DOWNLOAD_DO + "?f=" + filePath + "&name=" + fileName;
						// Turns backslashes into forward slashes, so a path such as "a\b.apk" in
						// the query becomes "a/b.apk".
						cloudPath = cloudPath.replace("\\", "/");
						AsynFileHelper.get(false,
								cloudPath, cloudPath, versionsize, "phone", new ApkDownloadCallback(this));
					}
				} catch (Exception ex) {
				}
			}
		} else if (v == closeImage) {
			dismiss();
		} else if (v == cancelButton) {
			dismiss();
		}
	}
}
