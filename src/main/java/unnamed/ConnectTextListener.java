package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Connects to the typed address. Unlike ConnectInputListener, it does not trim the text.
 */
public final class ConnectTextListener implements DialogInterface.OnClickListener {

	public ConnectTextListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		String s = fragment.serverIpEdit.getText().toString();
		MyFragment.getHostActivity(fragment).connect(s);
	}

	final MyFragment fragment;
}
