package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassRecorderFragment;

import java.io.File;

public final class ClassRecorderDownloadCallback implements ICallback {
	final ClassRecorderFragment fragment;
	private final String fileName;

	public ClassRecorderDownloadCallback(ClassRecorderFragment paramClassRecorderFragment, String paramString) {
		this.fragment = paramClassRecorderFragment;
		this.fileName = paramString;
	}

	/**
	 * Runs when a download finishes; argument 0 is the downloaded File or null. Nothing is shown
	 * unless that file exists.
	 */
	public final void call(Object... paramArrayOfObject) {
		if (ClassRecorderFragment.getProgressDialog(this.fragment) != null) {
			ClassRecorderFragment.getProgressDialog(this.fragment).dismiss();
			ClassRecorderFragment.clearProgressDialog(this.fragment);
		}
		if (paramArrayOfObject[0] != null) {
			File localFile1 = (File) paramArrayOfObject[0];
			if (localFile1.exists()) {
				File localFile2 = new File(localFile1.getParent() + "/" + this.fileName);
				// Renames only when no file of that name exists, so an existing file is never
				// overwritten.
				if (localFile2.exists() || !localFile1.renameTo(localFile2))
					localFile2 = localFile1;
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.fragment.getActivity());
				localBuilder
						.setMessage("文件存放路径:" + localFile2.getAbsolutePath());
				localBuilder.setPositiveButton(this.fragment.getResources().getString(R.string.note_ok),
						new ClassRecorderSavePathOkListener(this));
				localBuilder.show();
			}
		}
	}
}
