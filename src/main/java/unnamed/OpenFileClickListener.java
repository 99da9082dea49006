/*
 * Dialog button listener that opens a stored file through the shared utility, using the path, name
 * and activity fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import utility.BaseUtility;

public final class OpenFileClickListener implements android.content.DialogInterface.OnClickListener {
	private final String filePath;
	private final String fileName;
	private final Activity activity;

	public OpenFileClickListener(String filePath, String fileName, Activity activity) {
		super();
		this.filePath = filePath;
		this.fileName = fileName;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is not checked, so any button this listener is set on opens the file.
		BaseUtility.openFile(filePath, fileName, activity);
	}
}
