/*
 * Logout confirm handler. It resets stored login values through ClientSocketUtil, setting
 * loginTime to "0", clearing loginType and loginIP and setting noWeb to "false", then finishes the
 * main tab activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.MainTabActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

public final class LogoutClickListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		ClientSocketUtil.putString("loginTime", "0");
		ClientSocketUtil.putString("loginType", "");
		ClientSocketUtil.putString("loginIP", "");
		ClientSocketUtil.putString("noWeb", "false");

		activity.finish();
	}

	public LogoutClickListener(final MainTabActivity activity2) {
		activity = activity2;
	}

	final MainTabActivity activity;
}
