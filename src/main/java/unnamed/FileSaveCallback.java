/*
 * Handles the end of a download for the study-record search screen. It first closes and clears the
 * screen's progress dialog. Then, for a file that exists, it tries to rename the file to the
 * wanted name in the same folder and shows the final path in an alert.
 */
package unnamed;

import android.app.AlertDialog;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForStudyRecorder;

import java.io.File;

public final class FileSaveCallback implements ICallback {
	final SearchActivityForStudyRecorder recorder;
	private final String fileName;

	public FileSaveCallback(SearchActivityForStudyRecorder recorder, String fileName) {
		super();
		this.recorder = recorder;
		this.fileName = fileName;
	}

	@Override
	public final void call(Object... obj) {
		// The progress dialog is closed before the null check, so it goes away on failure too,
		// since a failure arrives with a null first argument.
		if (SearchActivityForStudyRecorder.getProgressDialog(recorder) != null) {
			SearchActivityForStudyRecorder.getProgressDialog(recorder).dismiss();
			SearchActivityForStudyRecorder.clearProgressDialog(recorder);
		}

		// A null first argument means the download failed, and a file that has vanished is ignored
		// as well; in both cases no alert is shown.
		if(obj[0]!=null) {
			File saveFile = (File)obj[0];
			
			if(!saveFile.exists()) {
				return;
			}
			
			// The new name stays in the download's folder, for example /data/dl/tmp42 with
			// fileName report.pdf becomes /data/dl/report.pdf.
			String path = saveFile.getParent() + "/" + fileName;
			
			File targetFile = new File(path);
			
			// If the target already exists or the rename fails, the download is not renamed, and
			// the dialog shows where it is.
			if(targetFile.exists() || !saveFile.renameTo(targetFile)) {
				targetFile = saveFile;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(recorder);
			builder.setMessage("文件存放路径:" + targetFile.getAbsolutePath());
			builder.setPositiveButton(recorder.getResources().getString(R.string.note_ok), new EmptyClickListener(this));
			builder.show();
		}
	}
}
