/*
 * Shows an update prompt built from a server JSON object and, when the user accepts, starts
 * downloading the package that object names. onCreate binds the layout, fills the title
 * placeholders with the offered version and the installed version, and wires the download, cancel
 * and close controls to onClick. onClick either dismisses the dialog or, for the download button,
 * locks every control, reveals the progress area and hands a URL built from the JSON to
 * AsynFileHelper.get together with a MainApkDownloadCallback that receives this dialog. The static
 * getters expose the private widgets and the activity to code that holds only the dialog instance.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.json.JSONObject;

import unnamed.MainApkDownloadCallback;

import utility.AsynFileHelper;
import com.edu.lyphone.R;

public class VersionCheckDialog2 extends Dialog implements View.OnClickListener {
	private ImageView closeImage;
	private Button downloadButton;
	private Button cancelButton;
	private ProgressBar progressBar;
	private LinearLayout progressContainer;
	private MainActivity activity;
	/**
	 * Server update description. Its keys are introduce, code, packetPath, packetName, fileDomain
	 * and the optional packetSpace. It may be null, in which case the title keeps its layout text
	 * and the download button does nothing.
	 */
	private JSONObject updateInfo;
	private TextView versionText;

	public VersionCheckDialog2(MainActivity activity, JSONObject updateInfo) {
		// Passing 0 as the style makes Dialog fall back to the default dialog theme of the
		// activity's context.
		this(activity, 0, updateInfo);
	}

	public VersionCheckDialog2(MainActivity activity, int style,
			JSONObject updateInfo) {
		super(activity, style);
		this.activity = activity;
		this.updateInfo = updateInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		// requestFeature must run before setContentView, because Android throws if a feature is
		// requested after content is set.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_update_version);

		window.setGravity(Gravity.CENTER);
		downloadButton = (Button) findViewById(R.id.dialog_version_ensure);
		cancelButton = (Button) findViewById(R.id.dialog_version_cancel);
		closeImage = (ImageView) findViewById(R.id.close_dialog);
		versionText = (TextView) findViewById(R.id.version_text);
		progressContainer = (LinearLayout) findViewById(R.id.dialog_update_progress_container);
		progressBar = (ProgressBar) findViewById(R.id.dialog_update_progress);
		// Taps outside no longer dismiss the dialog, but the back key still can, since
		// setCancelable is left unchanged.
		this.setCanceledOnTouchOutside(false);
		if (updateInfo != null) {
			// Any failure in this block is swallowed, including a missing introduce or code key or
			// a failed package lookup, and the title then keeps its layout text.
			try {
				// throws when the update info carries no introduction
				updateInfo.getString("introduce");
				TextView titleText = (TextView) findViewById(R.id.version_title);
				PackageInfo pinfo = activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), 0);
				if (pinfo != null) {
					String versionCode = updateInfo.getString("code");
					// The layout title carries the placeholders xx1 and xx2. For example, code
					// "2.1" and installed versionName "2.0" turn "Update to xx1 from xx2" into
					// "Update to 2.1 from 2.0".
					String updateTitle = titleText.getText().toString()
							.replace("xx1", versionCode)
							.replace("xx2", pinfo.versionName);
					titleText.setText(updateTitle);
				}
			} catch (Exception e) {
			}
		}
		downloadButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		window.setLayout(800, 470);
		// This second call replaces the fixed 800x470 size, so the window ends up wrapping its
		// content.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if (v == downloadButton) {
			if (this.updateInfo != null) {
				try {
					// getString throws rather than returning null when a key is missing, so a
					// missing key jumps to the empty catch and nothing changes on screen.
					String packetPath = updateInfo.getString("packetPath");
					String packetName = updateInfo.getString("packetName");
					if (packetPath != null && packetName != null) {
						// The controls are locked before the transfer starts, so a second tap
						// cannot launch another download and the dialog cannot be closed
						// mid-transfer. This class never re-enables them.
						progressContainer.setVisibility(View.VISIBLE);
						closeImage.setEnabled(false);
						downloadButton.setEnabled(false);
						cancelButton.setEnabled(false);
						String fileDomain = updateInfo.getString("fileDomain");
						// 10 * 1024 * 1024 = 10,485,760 is used when the JSON has no packetSpace.
						// A non-numeric value makes getInt throw, which also silently aborts the
						// download.
						int packetSpace = 10 * 1024 * 1024;
						if (updateInfo.has("packetSpace")) {
							packetSpace = updateInfo.getInt("packetSpace");
						}
						// The bar runs from 0 to 100 whatever packetSpace is.
						progressBar.setMax(100);
						String httpFormat = "http://"
								+ fileDomain
								+ "/"
								+ ClientSocketUtil.CLOUD_DOWNLOAD_DO
								+ "?f=" + packetPath + "&name="
								+ packetName;
						// Every backslash in the whole URL becomes a forward slash, so
						// f=dir\app.apk becomes f=dir/app.apk.
						httpFormat = httpFormat.replace("\\", "/");
						AsynFileHelper.get(false, httpFormat, httpFormat,
								packetSpace,
								new MainApkDownloadCallback(this));
					}
				} catch (Exception e) {
				}
			}
		} else if (v == closeImage) {
			dismiss();
		} else if (v == cancelButton) {
			dismiss();
		}
	}

	/**
	 * These read the fields directly, so the widget getters return null until onCreate has run.
	 */
	public static MainActivity getActivity(VersionCheckDialog2 instance) {
		return instance.activity;
	}

	public static ImageView getCloseImage(VersionCheckDialog2 instance) {
		return instance.closeImage;
	}

	public static Button getDownloadButton(VersionCheckDialog2 instance) {
		return instance.downloadButton;
	}

	public static Button getCancelButton(VersionCheckDialog2 instance) {
		return instance.cancelButton;
	}

	public static LinearLayout getProgressContainer(VersionCheckDialog2 instance) {
		return instance.progressContainer;
	}

	public static TextView getVersionText(VersionCheckDialog2 instance) {
		return instance.versionText;
	}

	public static ProgressBar getProgressBar(VersionCheckDialog2 instance) {
		return instance.progressBar;
	}
}
