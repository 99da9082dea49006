package unnamed;

import android.content.DialogInterface;

import com.sysafen.edu.socket.utils.ClientSocketUtil;

import ui.MyFragment;

/**
 * Passes the untrimmed dialog text to configWifiName.
 */
public final class WifiNameConfigListener implements DialogInterface.OnClickListener {

	public WifiNameConfigListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		String s = fragment.serverIpEdit.getText().toString();
		ClientSocketUtil.configWifiName(s);
	}

	final MyFragment fragment;
}
