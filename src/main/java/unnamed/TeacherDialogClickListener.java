package unnamed;

import android.content.DialogInterface;

/**
 * OK button of the "file saved to" notice; the dialog closes itself when the button is pressed.
 */
public final class TeacherDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialogInterface, int i) {
	}

	public TeacherDialogClickListener(final TeacherFileSaveCallback callback2) {
		callback = callback2;
	}

	final TeacherFileSaveCallback callback;
}
