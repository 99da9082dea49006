/*
 * Dismisses the given KNetProgressDialog through dismissSafely on a message whose what is -1, the
 * code ProgressTimeoutTask sends; other codes only reach the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.KNetProgressDialog;

public final class ProgressDismissHandler extends Handler {
	public ProgressDismissHandler(KNetProgressDialog thisDialog) {
		this.dialog = thisDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == -1) {
			KNetProgressDialog.dismissSafely(dialog);
		}
	}

	final KNetProgressDialog dialog;
}
