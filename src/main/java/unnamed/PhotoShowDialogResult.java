/*
 * Handles results from the photo viewer's dialog. The first returned argument is taken as the
 * edited File, and its path replaces the entry at the activity's current pageCount in the photo
 * path list.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity;

import java.io.File;

public final class PhotoShowDialogResult implements IDialogResult {
	public PhotoShowDialogResult(PhotoShowActivity activity) {
		this.activity = activity;
	}
	final PhotoShowActivity activity;
	/**
	 * Clicks are ignored; only onResultBack changes anything.
	 */
	@Override
	public final void onClick(View v) {

	}

	@Override
	public final void onResultBack(Object... args) {
		// A null or empty argument array leaves the path list unchanged.
		if (args != null && args.length > 0) {
			File editedFile = (File) args[0];
			PhotoShowActivity.getPhotoPaths(activity)
					.set(activity.pageCount, editedFile.getPath());
		}

	}

}
