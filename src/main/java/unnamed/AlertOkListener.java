package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.AbstractActivity;

/**
 * OK button of the showAlter message; the alert closes itself when the button is pressed.
 */
public final class AlertOkListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialogInterface, int i) {
	}

	public AlertOkListener(final AbstractActivity activity2) {
		activity = activity2;
	}

	final AbstractActivity activity;
}
