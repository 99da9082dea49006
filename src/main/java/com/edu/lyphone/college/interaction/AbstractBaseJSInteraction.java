package com.edu.lyphone.college.interaction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.selnobex.WebPageView;
import com.selnobex.interaction.AbstractJSInteraction;

import unnamed.DownloadCloudMaterialDialogListener;
import unnamed.JSInteractionOnlinePlayListener;

/**
 *@说明 :模板类，用于处理一些基本的交互的事件
 */
public abstract class AbstractBaseJSInteraction extends AbstractJSInteraction{
	
	public AbstractBaseJSInteraction(WebPageView pageView)
	{
		super(pageView);
	}
	
	@Override
	public void onErrorCode(int errorCode) {
		// Codes 100001 and 404 both send the user back to the login screen; every other code is
		// ignored.
		switch (errorCode) {
			case 100001:
			case 404:
				// 重新登陆
				Activity activity = webPageView.getActivity();
				// With no activity attached to the page, the error is dropped.
				if (activity != null) {
					Intent intent = new Intent(activity,
							LoginRegisterActivity.class);
					intent.putExtra("isLogout", true);
					activity.startActivity(intent);
					// The current activity is finished so that Back does not return to it after
					// logging out.
					activity.finish();
					Toast.makeText(activity, R.string.token_is_out,
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 弹出对话框，选择在线播放或下载后播放
	 * 
	 * @param type
	 *            文件类型
	 * @param url
	 *            在线播放地址
	 * @param scrpath
	 *            云路径
	 * @param path
	 *            本地文件名
	 * @param space
	 *            文件大小
	 */
	public void onlinePlay(final String type, final String url,
			final String scrpath, final String path, final int space) {
		// The positive button gets type and url; the negative one gets scrpath, path and space.
		// The page calls in on the bridge thread, so the dialog is built and shown on the UI thread.
		parent.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		AlertDialog dialog = new AlertDialog.Builder(parent)
				.setTitle(R.string.file_play)
				.setMessage(R.string.play_mode)
				.setPositiveButton(R.string.online_play,
						new JSInteractionOnlinePlayListener(AbstractBaseJSInteraction.this, type, url))
				.setNegativeButton(R.string.download_play,
						new DownloadCloudMaterialDialogListener(
								AbstractBaseJSInteraction.this, scrpath, path, space)).show();
			}
		});
	}
}
