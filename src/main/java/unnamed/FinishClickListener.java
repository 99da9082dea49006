/*
 * Dialog button handler that closes the login/register activity by calling finish on it when the
 * button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.LoginRegisterActivity;

public final class FinishClickListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}

	public FinishClickListener(final LoginRegisterActivity activity2) {

		activity = activity2;
	}

	final LoginRegisterActivity activity;
}
