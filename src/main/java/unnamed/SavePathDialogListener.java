/*
 * OK-button listener for the saved-path alert from CoursewareDownloadCallback; its click does
 * nothing beyond the dialog's own handling.
 */
package unnamed;

import android.content.DialogInterface;

final class SavePathDialogListener implements DialogInterface.OnClickListener {
	final CoursewareDownloadCallback callback;

	SavePathDialogListener(CoursewareDownloadCallback c) {
		callback = c;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
