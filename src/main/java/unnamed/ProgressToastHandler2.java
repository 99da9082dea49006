/*
 * Reacts to a what -1 message by showing the timeout string in a long toast and then dismissing
 * the dialog via dismissSafely; any other code only goes to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.KNetProgressDialog;
import com.edu.lyphone.R;

public final class ProgressToastHandler2 extends Handler {
	public ProgressToastHandler2(KNetProgressDialog thisDialog) {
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
