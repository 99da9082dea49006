/*
 * Builds the settings home screen, which shows the combined size of the home and download folders,
 * the download path and the installed version, and wires four rows to actions. onCreateView looks
 * up the views, fills the labels and registers this fragment as the click listener for every row.
 * Clearing the cache first asks for confirmation, and the dialog's positive button gets a
 * ClearCacheListener built with this fragment. The version-check row sends the installed
 * versionName to the server. The reply arrives in handleMessage, which shows VersionCheckDialog2
 * for the first result entry or VersionCheckDialog1 when the result array is empty.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.login.AboutActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.VersionCheckDialog1;
import com.edu.lyphone.teaPhone.teacher.ui.login.VersionCheckDialog2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClearCacheListener;

import utility.StorageUtil;

public class SettingHomeFragment extends BaseFragment implements View.OnClickListener {
	private SettingActivity activity;
	private LinearLayout clearCacheLayout;
	private TextView cacheSizeText;
	private TextView downloadDirText;
	private LinearLayout openDirLayout;
	private LinearLayout checkVersionLayout;
	private LinearLayout aboutLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_person_setting_home, null);
		// The cast means the host activity must be a SettingActivity, or a ClassCastException is
		// thrown here.
		activity = (SettingActivity) getActivity();

		clearCacheLayout = (LinearLayout) view
				.findViewById(R.id.clearBufView);
		cacheSizeText = (TextView) view
				.findViewById(R.id.bufferView);
		downloadDirText = (TextView) view
				.findViewById(R.id.downloadView);
		openDirLayout = (LinearLayout) view
				.findViewById(R.id.defaultDownloadView);
		checkVersionLayout = (LinearLayout) view
				.findViewById(R.id.verRefreshView);
		aboutLayout = (LinearLayout) view
				.findViewById(R.id.verAboutPanel);
		// errView is not declared in this class, so it is a field inherited from BaseFragment.
		errView = (TextView) view.findViewById(R.id.errView);
		// This has to run after cacheSizeText is assigned, because refreshCacheSize writes into
		// it.
		refreshCacheSize();

		downloadDirText.setText(StorageUtil.getDownloadFileDir());

		TextView versionBotView = (TextView) view
				.findViewById(R.id.versionView);
		PackageInfo packageInfo;
		// If the package lookup fails, the exception is swallowed and the label keeps its layout
		// text unchanged.
		try {
			packageInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			if (packageInfo != null) {
				// The layout text holds the placeholder "xxx". For example, "V xxx" with
				// versionName 2.0 becomes "V 2.0".
				versionBotView.setText(versionBotView.getText().toString()
						.replace("xxx", packageInfo.versionName));
			}
		} catch (Exception e) {
		}

		clearCacheLayout.setOnClickListener(this);
		openDirLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		return view;
	}

	/**
	 * This static entry point lets code outside the class trigger the private refresh on a given
	 * fragment.
	 */
	public static void refreshCacheSize(SettingHomeFragment home) {
		home.refreshCacheSize();
	}

	/**
	 * Sums the byte sizes of the home folder and the download folder and shows the total as one
	 * formatted string.
	 */
	private void refreshCacheSize() {
		String homeDir = StorageUtil.getHomeDir();
		long cacheSize = SystemUtil.getFolderSize(new File(homeDir));
		String downloadFileDir = StorageUtil.getDownloadFileDir();
		String size = SystemUtil.getFormatSize(cacheSize
				+ SystemUtil.getFolderSize(new File(downloadFileDir)));
		cacheSizeText.setText(size);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields stored in onCreateView, not by id.
		if (v == clearCacheLayout) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.clear_buffer_ok));
			builder.setPositiveButton(getResources().getString(R.string.note_ok), new ClearCacheListener(this));
			builder.show();
			
		} else if (v == openDirLayout) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String homeDir = StorageUtil.getHomeDir();
			intent.setDataAndType(Uri.fromFile(new File(homeDir)), "*/*");
			try {
				activity.startActivity(Intent.createChooser(intent,
						"choose tools"));
			} catch (Exception e) {
			}
		} else if (v == checkVersionLayout) {
			PackageInfo packageInfo;
			try {
				packageInfo = getActivity().getPackageManager().getPackageInfo(
						getActivity().getPackageName(), 0);
				if (packageInfo != null) {
					JSONObject sendObj = new JSONObject();
					// The installed versionName is sent under "code". The answer comes back
					// asynchronously through this fragment's handler.
					sendObj.put("code", packageInfo.versionName);
					NetUtil.sendGetMessage(SystemUtil.getWebConstBaseUrl(), sendObj,
							"getNewestSoftwareVersion",
							this.getHandler());
				}
			} catch (Exception e) {
			}
		} else if (v == aboutLayout) {
			Intent intent = new Intent(activity, AboutActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Replies are handled only when the base class accepts the message. This method always
		// returns false.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// This is the only message code handled here. Its obj is expected to be the JSON
			// reply.
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject ret = (JSONObject) msg.obj;
					try {
						// Only the presence of "method" is checked, not its value. A missing
						// "result" array throws, and the catch below ignores it.
						if (ret.has("method")) {
							JSONArray result = ret.getJSONArray("result");
							if (result != null && result.length() > 0) {
								JSONObject obj = result.getJSONObject(0);
								if (obj != null) {
									VersionCheckDialog2 versionCheckDialog = new VersionCheckDialog2(
											activity, obj);
									versionCheckDialog.show();
								}
							} else { // 没有最新版本
								VersionCheckDialog1 versionCheckDialog = new VersionCheckDialog1(
										activity);
								versionCheckDialog.show();
							}
						}
					} catch (Exception e) {
					}
				}
				break;
			}
		}
		return false;
	}

}
