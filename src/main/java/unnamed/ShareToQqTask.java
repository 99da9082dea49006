/*
 * Runnable that shares the given bundle to QQ through AboutActivity's static Tencent instance,
 * reporting to the activity's qqShareListener. If that instance is null, it is skipped.
 */
package unnamed;

import android.os.Bundle;

import com.edu.lyphone.teaPhone.teacher.ui.login.AboutActivity;

public final class ShareToQqTask implements Runnable {

	private final Bundle qqShareBundle;
	final AboutActivity activity;

	public ShareToQqTask(AboutActivity activity, Bundle qqShareBundle) {
		this.activity = activity;
		this.qqShareBundle = qqShareBundle;
	}

	@Override
	public final void run() {
		// 分享
		if (AboutActivity.mTencent != null) {
			AboutActivity.mTencent.shareToQQ(activity, qqShareBundle, activity.qqShareListener);
		}
	}
}
