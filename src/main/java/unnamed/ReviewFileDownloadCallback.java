/*
 * Download completion callback for ReviewFileListActivity. It closes and clears the activity's
 * progress dialog, renames the downloaded File to the wanted name in its folder, and shows the
 * resulting path in an alert.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewFileListActivity;

import java.io.File;

public final class ReviewFileDownloadCallback implements ICallback {
	final ReviewFileListActivity activity;
	private final String fileName;
	private final Activity context;

	public ReviewFileDownloadCallback(ReviewFileListActivity activity,
			String fileName, Activity context)
	{
		this.activity = activity;
		this.fileName = fileName;
		this.context = context;
	}

	public final void call(Object... args) {
		if (ReviewFileListActivity.getProgressDialog(this.activity) != null) {
			ReviewFileListActivity.getProgressDialog(this.activity).dismiss();
			ReviewFileListActivity.clearProgressDialog(this.activity);
		}
		// args[0] is the downloaded File; null, or a file that no longer exists, ends the call
		// with no alert.
		if (args[0] != null) {
			File file = (File) args[0];
			if (file.exists()) {
				File savedFile = new File(file.getParent() + "/" + this.fileName);
				// If a file of that name already exists, or the rename fails, the download keeps
				// its own path and that path is the one shown.
				if (savedFile.exists() || !file.renameTo(savedFile))
					savedFile = file;
				// The alert is built on the separate context Activity, while the button text comes
				// from the list activity's resources.
				AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
				builder
						.setMessage("文件存放路径:" + savedFile.getAbsolutePath());
				builder.setPositiveButton(this.activity.getResources().getString(R.string.note_ok),
						new ReviewFileSavePathOkListener(this));
				builder.show();
			}
		}
	}
}
