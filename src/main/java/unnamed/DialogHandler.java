/*
 * Message handler for the proximity receiver. A message whose what is 0 shows the receiver's trial
 * dialog unless it is already showing; every message then reaches the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import yjx.main.registration.ProximityAlarmRecevier;

public final class DialogHandler extends Handler {

	public DialogHandler(ProximityAlarmRecevier proximityalarmrecevier) {

		receiver = proximityalarmrecevier;
	}

	public final void handleMessage(final Message msg) {

		switch (msg.what) {

		case 0: {
			if (!receiver.trialDialog.isShowing()) {
				receiver.trialDialog.show();
			}

			break;
		}
		}
		super.handleMessage(msg);
	}

	final ProximityAlarmRecevier receiver;
}
