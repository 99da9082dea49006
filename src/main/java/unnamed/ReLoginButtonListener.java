package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Dialog button that also calls reLogin on the host activity.
 */
public final class ReLoginButtonListener implements DialogInterface.OnClickListener {

	public ReLoginButtonListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyFragment.getHostActivity(fragment).reLogin();
	}

	final MyFragment fragment;
}
