/*
 * Dialog button handler for the main tab activity whose click takes no action beyond the dialog's
 * own handling of the button.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.MainTabActivity;

public final class CancelLogoutListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	public CancelLogoutListener(final MainTabActivity activity2) {

		activity = activity2;
	}

	final MainTabActivity activity;
}
