package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

/**
 * Host list dialog. The last item opens manual IP entry, and every other item is an address.
 */
public final class HostListDialogListener implements DialogInterface.OnClickListener {

	public HostListDialogListener(MyFragment myfragment) {
		fragment = myfragment;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// The last index is reserved for the manual entry.
		if (i == fragment.items.length - 1) {
			MyFragment.createIPConfigDialog(MyFragment
					.getHostActivity(fragment));
		} else {
			String s = fragment.items[i];
			MyFragment.getHostActivity(fragment).connect(s);
		}
	}

	final MyFragment fragment;
}
