/*
 * Dialog button listener that does nothing when pressed, used as the OK button of the save-path
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyClickListener implements android.content.DialogInterface.OnClickListener {
	final FileSaveCallback callback;

	EmptyClickListener(FileSaveCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
