package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Dialog button that calls exit on the host activity.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {

	public ExitDialogListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyFragment.getHostActivity(fragment).exit();
	}

	final MyFragment fragment;
}
