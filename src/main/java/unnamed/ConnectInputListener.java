package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Connects to the address typed in the dialog, with surrounding spaces trimmed.
 */
public final class ConnectInputListener implements DialogInterface.OnClickListener {

	public ConnectInputListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		String s = fragment.serverIpEdit.getText().toString().trim();
		MyFragment.getHostActivity(fragment).connect(s);
	}

	final MyFragment fragment;
}
