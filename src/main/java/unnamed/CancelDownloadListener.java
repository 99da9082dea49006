/*
 * Negative-button handler for the download progress dialog; a click calls cancel(true) on the
 * DownloadTask, which allows its running thread to be interrupted.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		task.cancel(true);
	}

	CancelDownloadListener(final DownloadTask task) {
		this.task = task;
	}

	final DownloadTask task;
}
