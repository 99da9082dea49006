/*
 * Share result listener for a ShareDialog: a cancel does nothing, while both an error and a
 * completion show a toast through Util.toastMessage on the dialog's activity.
 */
package unnamed;

import com.edu.lyphone.college.dialog.ShareDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.share.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class ShareDialogUiListener implements IUiListener {
	
	final ShareDialog dialog;
	
		public ShareDialogUiListener(ShareDialog shareDialog) {
			dialog=shareDialog;
		}

		public void onCancel() {
		}

		public void onError(UiError error) {
			Util.toastMessage(ShareDialog.getActivity(dialog), "");
		}

		public void onComplete(Object response) {
			Util.toastMessage(ShareDialog.getActivity(dialog), "");
		}
}
