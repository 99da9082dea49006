/*
 * On a what -1 message, shows a long toast with the timeout string from the dialog's context, then
 * dismisses the dialog through dismissSafely; other codes only reach the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.KNetProgressDialog;
import com.edu.lyphone.R;

public final class ProgressToastHandler extends Handler {
	public ProgressToastHandler(KNetProgressDialog thisDialog) {
		this.dialog = thisDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == -1) {
			Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.timeout), Toast.LENGTH_LONG).show();
			KNetProgressDialog.dismissSafely(dialog);
		}
	}

	final KNetProgressDialog dialog;
}
