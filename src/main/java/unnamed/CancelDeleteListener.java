/*
 * Dialog button handler for the study activity whose click takes no action beyond the dialog's own
 * handling of the button.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.MyStudyActivity;

public final class CancelDeleteListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	public CancelDeleteListener(final MyStudyActivity activity2) {
		this.activity = activity2;
	}

	final MyStudyActivity activity;
}
