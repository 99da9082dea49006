/*
 * Dialog button listener that, on any button press, starts a download of a cloud material and
 * opens it, using the path, name, size and activity fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import utility.BaseUtility;

public final class DownloadClickListener implements android.content.DialogInterface.OnClickListener {
	private final String filePath;
	private final String fileName;
	private final int size;
	private final Activity activity;

	public DownloadClickListener(String filePath, String fileName, int size, Activity activity) {
		super();
		this.filePath = filePath;
		this.fileName = fileName;
		this.size = size;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so this listener belongs only on the button meant to start
		// the download.
		BaseUtility.downloadAndOpenCloudMaterial(filePath, fileName, size, activity);
	}
}
