/*
 * Download completion callback for ClassRecorderFragment. It closes and clears the fragment's
 * progress dialog, renames the downloaded File to the wanted name in the same folder, then shows
 * an alert giving the path where the file ended up.
 */
package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassRecorderFragment;

import java.io.File;

public final class ClassRecorderDownloadCallback implements ICallback {
	final ClassRecorderFragment fragment;
	private final String fileName;

	public ClassRecorderDownloadCallback(ClassRecorderFragment fragment, String fileName) {
		this.fragment = fragment;
		this.fileName = fileName;
	}

	public final void call(Object... params) {
		// The progress dialog is closed even when no file arrived.
		if (ClassRecorderFragment.getProgressDialog(this.fragment) != null) {
			ClassRecorderFragment.getProgressDialog(this.fragment).dismiss();
			ClassRecorderFragment.clearProgressDialog(this.fragment);
		}
		// params[0] is the downloaded File; a null value or a file that no longer exists ends the
		// call with no alert.
		if (params[0] != null) {
			File file = (File) params[0];
			if (file.exists()) {
				File target = new File(file.getParent() + "/" + this.fileName);
				// If the wanted name is taken or the rename fails, the original path is kept; e.g.
				// dir/tmp1 with fileName a.pdf becomes dir/a.pdf unless dir/a.pdf already exists.
				if (target.exists() || !file.renameTo(target))
					target = file;
				AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
				builder
						.setMessage("文件存放路径:" + target.getAbsolutePath());
				builder.setPositiveButton(this.fragment.getResources().getString(R.string.note_ok),
						new ClassRecorderSavePathOkListener(this));
				builder.show();
			}
		}
	}
}
