package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Dialog button that asks the host activity to log in again.
 */
public final class ReLoginListener implements DialogInterface.OnClickListener {

	public ReLoginListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyFragment.getHostActivity(fragment).reLogin();
	}

	final MyFragment fragment;
}
