package unnamed;

import android.content.DialogInterface;

/**
 * OK button of the "file saved to" notice; the dialog closes itself when the button is pressed.
 */
public final class ClassRecorderSavePathOkListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialogInterface, int i) {
	}

	public ClassRecorderSavePathOkListener(final ClassRecorderDownloadCallback callback2) {
		callback = callback2;
	}

	final ClassRecorderDownloadCallback callback;
}
