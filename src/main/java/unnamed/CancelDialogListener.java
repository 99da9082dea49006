/*
 * Dialog button handler for the login/register activity whose click takes no action beyond the
 * dialog's own handling of the button.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.LoginRegisterActivity;

public final class CancelDialogListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialogInterface, int i) {
	}

	public CancelDialogListener(final LoginRegisterActivity activity2) {

		activity = activity2;
	}

	final LoginRegisterActivity activity;
}
