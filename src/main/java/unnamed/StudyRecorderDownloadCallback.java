/*
 * Download completion callback for StudyRecorderFragment. It closes and clears the fragment's
 * progress dialog, renames the downloaded File to the wanted name beside it, and shows the final
 * path in an alert.
 */
package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.StudyRecorderFragment;

import java.io.File;

public final class StudyRecorderDownloadCallback implements ICallback {
	final StudyRecorderFragment fragment;
	private final String fileName;

	public StudyRecorderDownloadCallback(StudyRecorderFragment fragment, String fileName) {
		this.fragment = fragment;
		this.fileName = fileName;
	}

	public final void call(Object... params) {
		if (StudyRecorderFragment.getProgressDialog(this.fragment) != null) {
			StudyRecorderFragment.getProgressDialog(this.fragment).dismiss();
			StudyRecorderFragment.clearProgressDialog(this.fragment);
		}
		// params[0] is the downloaded File; null, or a file that is gone, ends the call with no
		// alert.
		if (params[0] != null) {
			File file = (File) params[0];
			if (file.exists()) {
				File savedFile = new File(file.getParent() + "/" + this.fileName);
				// An existing target name or a failed rename keeps the original path; e.g.
				// dir/tmp1 with fileName b.mp4 becomes dir/b.mp4 only when that name is free.
				if (savedFile.exists() || !file.renameTo(savedFile))
					savedFile = file;
				AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
				builder
						.setMessage("文件存放路径:" + savedFile.getAbsolutePath());
				builder.setPositiveButton(this.fragment.getResources().getString(R.string.note_ok),
						new StudyRecorderSavePathOkListener(this));
				builder.show();
			}
		}
	}
}
