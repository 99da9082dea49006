package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Dialog button that finishes the host activity.
 */
public final class FinishDialogListener implements DialogInterface.OnClickListener {

	public FinishDialogListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyFragment.getHostActivity(fragment).finish();
	}

	final MyFragment fragment;
}
