package utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import unnamed.VersionCheckTask;

/**
 * 白板端提供的应用升级
 */
public class UpgradeUtil {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 向url发送GET url?params检查版本，有新版本时询问是否升级，否则（或取消升级时）执行skipCheck
	 */
	public static void checkUpdate(Context context, String url, String params, Runnable skipCheck) {
		new VersionCheckTask(skipCheck, context).execute(new String[] { url, params });
	}

	/**
	 * 下载安装包并打开安装
	 */
	public static void startVersionCheck(final Context context, String apkUrl) {
		AsynFileHelper.get(apkUrl, new FileCallback() {
			@Override
			public void onSuccess(File file) {
				if (file != null && file.exists()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					context.startActivity(intent);
				}
			}
		});
	}
}
