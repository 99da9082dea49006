/*
 * Uploads several pictures in the background and stores the returned server paths in the dialog.
 * On the UI thread any null or ERROR entry ends with only a dismiss; otherwise local and remote
 * paths are paired by index and handed to UploadPictureToBoardActivity to add and send. The dialog
 * is dismissed on every path.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.List;

import utility.NetWorkUtil;

/**
 * 图片上传任务，异步执行
 */
public final class PictureUploadTask extends AsyncTask {
	
	public PictureUploadTask(UploadPictureDialogFor2 dialogFor2) {
		this.dialog = dialogFor2;
	}

	final UploadPictureDialogFor2 dialog;
	
	private String[] filePaths;
	
	@Override
	protected Object doInBackground(Object... params) {
		// Each param is one local path; results are read back from the dialog, so the returned
		// empty string is not used.
		filePaths = (String[]) params;
		UploadPictureDialogFor2.setSavedPaths(dialog, ClientSocketUtil
				.uploadFileInBlock3(NetWorkUtil.uploadUrl(),
						filePaths, "", "", dialog));
		return "";
	}

	@Override
	protected void onPostExecute(Object result) {
		List savedPaths = UploadPictureDialogFor2.getSavedPaths(dialog);
		if (savedPaths.size() > 0 && savedPaths != null) {
			for (int i = 0; i < savedPaths.size(); i++) {
				if (savedPaths.get(i) == null
						|| "ERROR".equals(savedPaths
								.get(i))) {
					this.dialog.dismiss();
					return;
				}
			}
			List<String> localSavePaths = new ArrayList<String>();
			List<String> remoteSavePaths = new ArrayList<String>();
			// Stops at the first null or empty entry, keeping the local and remote lists the same
			// length and aligned with picturePaths.
			for (int i = 0; i < savedPaths.size()
					&& savedPaths.get(i) != null
					&& !("").equals(savedPaths.get(i)); i++) {
				localSavePaths.add((String) UploadPictureDialogFor2.getPicturePaths(dialog).get(
						i));
				remoteSavePaths.add((String) savedPaths.get(i));
			}
			UploadPictureToBoardActivity.getInstance().addPictures(
					localSavePaths);

			UploadPictureToBoardActivity.getInstance().sendDianPingPic(remoteSavePaths);
			this.dialog.dismiss();
		} else {
			this.dialog.dismiss();
		}
	}
}
