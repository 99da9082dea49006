/*
 * On a what-1 message, fills the PPTPrevActivity grid from its bit list by building and storing a
 * new adapter, setting it on the grid and adding a click listener that requests slide jumps.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevdetailListviewAdapter;

public final class PPTPrevActivityHandler extends Handler {
	final PPTPrevActivity activity;
	public PPTPrevActivityHandler(PPTPrevActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		// Other codes and a null bit list change nothing, and each what-1 message replaces the
		// adapter with a fresh one.
		if (msg.what == 1) {
			if (activity.bit != null) {
				PPTPrevActivity.setAdapter(activity, new PPTPrevdetailListviewAdapter(PPTPrevActivity.instance, activity.bit));
				PPTPrevActivity.getGridView(activity).setAdapter(PPTPrevActivity.getAdapter(activity));
				PPTPrevActivity.getGridView(activity).setOnItemClickListener(new PPTPrevItemClickListener(this));
			}
		}
	}
}
