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

	public ReviewFileDownloadCallback(ReviewFileListActivity paramReviewFileListActivity,
			String paramString, Activity paramActivity)
	{
		this.activity = paramReviewFileListActivity;
		this.fileName = paramString;
		this.context = paramActivity;
	}

	/**
	 * Runs when a download finishes; argument 0 is the downloaded File or null. Nothing is shown
	 * unless that file exists.
	 */
	public final void call(Object... paramArrayOfObject) {
		if (ReviewFileListActivity.getProgressDialog(this.activity) != null) {
			ReviewFileListActivity.getProgressDialog(this.activity).dismiss();
			ReviewFileListActivity.clearProgressDialog(this.activity);
		}
		if (paramArrayOfObject[0] != null) {
			File localFile1 = (File) paramArrayOfObject[0];
			if (localFile1.exists()) {
				File localFile2 = new File(localFile1.getParent() + "/" + this.fileName);
				// Renames only when no file of that name exists, so an existing file is never
				// overwritten.
				if (localFile2.exists() || !localFile1.renameTo(localFile2))
					localFile2 = localFile1;
				// The dialog is built on the passed context, while the button text comes from the
				// activity's resources.
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
				localBuilder
						.setMessage("文件存放路径:" + localFile2.getAbsolutePath());
				localBuilder.setPositiveButton(this.activity.getResources().getString(R.string.note_ok),
						new ReviewFileSavePathOkListener(this));
				localBuilder.show();
			}
		}
	}
}
