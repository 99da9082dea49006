/*
 * Timer task that posts a what -1 message carrying the timeout string to the dialog's handler, so
 * the dismissal work runs on that handler's thread instead of the timer thread; with no handler
 * nothing is sent.
 */
package unnamed;

import android.os.Message;

import com.edu.lyphone.teaPhone.common.widget.KNetProgressDialog;

import java.util.TimerTask;
import com.edu.lyphone.R;

public final class ProgressTimeoutTask extends TimerTask {
	public ProgressTimeoutTask(KNetProgressDialog thisDialog) {
		this.dialog = thisDialog;
	}

	@Override
	public final void run() {
		if (KNetProgressDialog.getHandler(dialog) != null) {
			Message msg = KNetProgressDialog.getHandler(dialog).obtainMessage();
			msg.what = -1;
			msg.obj = dialog.getContext().getString(R.string.timeout);
			KNetProgressDialog.getHandler(dialog).sendMessage(msg);
		}
	}

	final KNetProgressDialog dialog;
}
