/*
 * Shows text in a PPTNodeActivity's note view: for a what-1 message, obj (which must be non-null)
 * is turned into a string and set, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTNodeActivity;

public final class PPTNodeActivityHandler extends Handler {
	final PPTNodeActivity activity;
	public PPTNodeActivityHandler(PPTNodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			PPTNodeActivity.getNoteText(activity).setText(msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
