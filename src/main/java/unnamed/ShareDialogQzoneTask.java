/*
 * Runnable that shares the given bundle to Qzone through ShareDialog's static Tencent instance,
 * with the dialog's activity and its share listener. It does nothing while that instance is null.
 */
package unnamed;

import android.os.Bundle;

import com.edu.lyphone.college.dialog.ShareDialog;

public final class ShareDialogQzoneTask implements Runnable {
	private final Bundle qzoneShareBundle;
	final ShareDialog dialog;

	public ShareDialogQzoneTask(ShareDialog dialog, Bundle qzoneShareBundle) {
		this.dialog = dialog;
		this.qzoneShareBundle = qzoneShareBundle;
	}

	@Override
	public final void run() {
		// 分享
		if (ShareDialog.mTencent != null) {
			ShareDialog.mTencent.shareToQzone(ShareDialog.getActivity(dialog), qzoneShareBundle, dialog.qzoneShareListener);
		}
	}
}
