/*
 * Handles the end of a courseware download for a TaskOrActiveFragment. It first dismisses and
 * clears the fragment's progress dialog if one is set. Then, if the first argument is a File that
 * exists, it tries to rename it to the stored name in the same folder. Finally it shows an alert
 * with the resulting absolute path, whose OK button gets a SavePathDialogListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskOrActiveFragment;

import java.io.File;

public final class CoursewareDownloadCallback implements ICallback {
	final TaskOrActiveFragment fragment;
	private final String fileName;

	public CoursewareDownloadCallback(TaskOrActiveFragment f, String fn) {
		fragment = f;
		fileName = fn;
	}

	public void call(Object... objs) {
		if (TaskOrActiveFragment.getProgressDialog(fragment) != null) {
			TaskOrActiveFragment.getProgressDialog(fragment).dismiss();
			TaskOrActiveFragment.clearProgressDialog(fragment);
		}

		// objs must have at least one element; an empty call throws ArrayIndexOutOfBoundsException
		// before the null check.
		if (objs[0] != null) {
			File downLoadFile = (File) objs[0];

			if (downLoadFile.exists()) {
				// Renamed to the given name in the same folder; if that name already exists, the
				// existing file is kept and the download's own path shown.
				String newFileName = downLoadFile.getParent() + "/"
						+ fileName;
				File savedFile = new File(newFileName);
				// Example: a download at /d/tmp1 with fileName a.pdf shows /d/a.pdf when the
				// rename succeeds, and /d/tmp1 when a.pdf already exists or the rename fails.
				if (savedFile.exists() || !downLoadFile.renameTo(savedFile)) {
					savedFile = downLoadFile;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						fragment.getActivity());
				builder.setMessage("文件存放路径:" + savedFile.getAbsolutePath());
				builder.setPositiveButton(fragment.getResources().getString(
						R.string.note_ok), new SavePathDialogListener(this));
				builder.show();
			}
		}
	}
}
