/*
 * Result listener for a Tencent share started from AboutActivity. onComplete and onError each show
 * a toast through Util.toastMessage, while onCancel does nothing.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.login.AboutActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.share.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QzoneShareUiListener implements IUiListener {
	final AboutActivity activity;
	
	public QzoneShareUiListener(AboutActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(UiError e) {
		Util.toastMessage(activity, "");
	}

	@Override
	public final void onComplete(Object response) {
		Util.toastMessage(activity, "");
	}
}
