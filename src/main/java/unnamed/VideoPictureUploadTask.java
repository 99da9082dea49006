/*
 * Uploads a video's thumbnail in the background and, on success, stores its server name under
 * picture in the dialog's params. Unless the dialog was cancelled, it then finishes the video
 * picker, sends TeaDianPing with those params and adds the video to the board activity. A failed
 * upload only dismisses.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.dialog.UploadVideoDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.NetWorkUtil;

// 视频截图上传
public final class VideoPictureUploadTask extends AsyncTask {
	/**
	 * Package-private; VideoUploadTask starts it once a thumbnail file exists.
	 */
	VideoPictureUploadTask(UploadVideoDialogFor2 dialogFor2) {
		this.dialog = dialogFor2;
	}

	private String filePath;
	final UploadVideoDialogFor2 dialog;

	@Override
	protected Object doInBackground(Object... params) {
		filePath = ((String[]) params)[0];
		return ClientSocketUtil
				.uploadFileInBlock2ForVideoPicture(
						NetWorkUtil.uploadUrl(),
						filePath, "", "", dialog);
	}

	@Override
	protected void onPostExecute(Object result) {
		String fileName = (String) result;
		if (fileName != null && !"ERROR".equals(fileName)) {
			UploadVideoDialogFor2.getParams(dialog).put("picture", fileName);
			// The dialog is dismissed before the cancel flag is checked, so a cancelled upload
			// still closes it.
			dialog.dismiss();
			if (!UploadVideoDialogFor2.isCancelFlag(dialog)) {
				UploadVideoSelectActivity.getInstance().finish();
				UploadVideoDialogFor2.getActivity(dialog).sendReq("TeaDianPing", UploadVideoDialogFor2.getParams(dialog));
				UploadPictureToBoardActivity.getInstance().addVideo(
						UploadVideoDialogFor2.getVideoPath(dialog), UploadVideoDialogFor2.getResultPath(dialog));
				if (!UploadPictureToBoardActivity.getInstance().hasUpload) {
					UploadPictureToBoardActivity.getInstance().hasUpload = true;
				}
			}
		} else {
			this.dialog.dismiss();
		}
	}
}
