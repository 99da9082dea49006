/*
 * Runnable that shares the given bundle to Qzone through AboutActivity's static Tencent instance,
 * reporting to the activity's qzoneShareListener. Nothing happens while that instance is null.
 */
package unnamed;

import android.os.Bundle;

import com.edu.lyphone.teaPhone.teacher.ui.login.AboutActivity;

public final class ShareToQzoneTask implements Runnable {
	private final Bundle qzoneShareBundle;
	final AboutActivity activity;

	public ShareToQzoneTask(AboutActivity activity, Bundle qzoneShareBundle) {
		this.activity = activity;
		this.qzoneShareBundle = qzoneShareBundle;
	}

	@Override
	public final void run() {
		// 分享
		if (AboutActivity.mTencent != null) {
			AboutActivity.mTencent.shareToQzone(activity, qzoneShareBundle, activity.qzoneShareListener);
		}
	}
}
