/*
 * Handles the end of a download for the teacher-record search screen. It closes and clears the
 * screen's progress dialog, and then, for a file that exists, renames it to the wanted name in the
 * same folder and shows the final path in an alert.
 */
package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForTeacherRecorder;

import java.io.File;

public final class TeacherFileSaveCallback implements ICallback {
	final SearchActivityForTeacherRecorder recorder;
	private final String fileName;

	public TeacherFileSaveCallback(SearchActivityForTeacherRecorder recorder, String fileName) {
		super();
		this.recorder = recorder;
		this.fileName = fileName;
	}

	@Override
	public final void call(Object... obj) {
		// The dialog is cleared whatever the result, including a failure that arrives with null as
		// its first argument.
		if (SearchActivityForTeacherRecorder.getProgressDialog(recorder) != null) {
			SearchActivityForTeacherRecorder.getProgressDialog(recorder).dismiss();
			SearchActivityForTeacherRecorder.clearProgressDialog(recorder);
		}

		// Nothing further happens on a failure or when the downloaded file no longer exists, so no
		// alert is shown.
		if(obj[0]!=null) {
			File saveFile = (File)obj[0];
			
			if(!saveFile.exists()) {
				return;
			}
			
			// The target keeps the download's folder and only takes the new name, for example
			// /data/dl/tmp7 becomes /data/dl/notes.doc.
			String path = saveFile.getParent() + "/" + fileName;
			
			File targetFile = new File(path);
			
			// If the target already exists or the rename fails, the download stays where it is,
			// and its own path is shown.
			if(targetFile.exists() || !saveFile.renameTo(targetFile)) {
				targetFile = saveFile;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(recorder);
			builder.setMessage("文件存放路径:" + targetFile.getAbsolutePath());
			// The alert's only button is OK, and its listener receives this callback.
			builder.setPositiveButton(recorder.getResources().getString(R.string.note_ok), new TeacherDialogClickListener(this));
			builder.show();
		}
	}
}
