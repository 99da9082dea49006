/*
 * Runnable that shares the given extras to QQ through the dialog's shared mTencent instance and
 * its listener, and does nothing while mTencent is null.
 */
package unnamed;

import android.os.Bundle;

import com.edu.lyphone.college.dialog.ShareDialog;

/**
 * QQ分享任务
 */
public final class QqShareTask implements Runnable {
	
	public QqShareTask(ShareDialog dialog, Bundle extras) {
		this.dialog = dialog;
		this.extras = extras;
	}

	final ShareDialog dialog;
	private final Bundle extras;
	
	@Override
	public void run() {
		if (ShareDialog.mTencent != null) {
			ShareDialog.mTencent.shareToQQ(ShareDialog.getActivity(this.dialog), this.extras,
					this.dialog.qqShareListener);
		}
	}
}
