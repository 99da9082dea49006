/*
 * Uploads a video in the background, then fills the dialog's shared params and gets a thumbnail to
 * upload through VideoPictureUploadTask, which sends the final request. The thumbnail is the
 * dialog's own when set, else a frame read from the video file; with no frame or a save error,
 * TeaReqUploadZL goes out at once without a picture. A failed upload only dismisses the dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadVideoDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utility.NetWorkUtil;

// 视频上传
public final class VideoUploadTask extends AsyncTask {
	
	public VideoUploadTask(UploadVideoDialogFor2 dialogFor2) {
		this.dialog = dialogFor2;
	}

	final UploadVideoDialogFor2 dialog;
	
	private String filePath;

	@Override
	protected Object doInBackground(Object... params) {
		filePath = ((String[]) params)[0];
		return ClientSocketUtil.uploadFileInBlock2(
				NetWorkUtil.uploadUrl(),
				filePath, "", "", dialog);
	}

	@Override
	protected void onPostExecute(Object result) {
		String fileName = (String) result;

		if (fileName != null && !"ERROR".equals(fileName)) {
			// PICPATHLIST holds the single uploaded name; namelist is sent empty.
			List fileList = new ArrayList();
			ArrayList<String> nameList = new ArrayList<String>();
			fileList.add(fileName);
			UploadVideoDialogFor2.getParams(dialog).put("DIANPING_FRAME", 
					MainActivity.getInstance()
							.phoneUploadImageState);
			UploadVideoDialogFor2.getParams(dialog).put("namelist", nameList);
			UploadVideoDialogFor2.getParams(dialog).put("PICPATHLIST", fileList);
			UploadVideoDialogFor2.getParams(dialog).put("DIALOGTYPE", "1");
			// notePageViewKey is added only when the board has a key and the double-screen flag is
			// on.
			if (UploadPictureToBoardActivity.getInstance().notePageViewKey != null
					&& CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
				UploadVideoDialogFor2.getParams(dialog).put("notePageViewKey",
						UploadPictureToBoardActivity.getInstance().notePageViewKey);
			}

			// 视频上传完成后，上传图片去板书
			try {
				// Both thumbnail branches save a JPG, record it as resultPath and pass it to
				// VideoPictureUploadTask, which later reads params and resultPath from the dialog.
				if (UploadVideoDialogFor2.getThumbnail(dialog) != null) {
					UploadVideoDialogFor2.setResultPath(dialog, dialog.saveBitmap2JPG(UploadVideoDialogFor2.getThumbnail(dialog),
							null));
					VideoPictureUploadTask task = new VideoPictureUploadTask(
							dialog);
					task.execute(new String[]{UploadVideoDialogFor2.getResultPath(dialog)});
				} else {
					// 获取视频缩略图
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					retriever.setDataSource(new File(UploadVideoDialogFor2.getVideoPath(dialog))
							.getAbsolutePath());

					// With no argument this returns a representative frame, or null when none can
					// be read.
					Bitmap bitmap = retriever.getFrameAtTime();
					// Release errors are only printed, so the frame already read is still used.
					try {
						retriever.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (bitmap != null) {
						UploadVideoDialogFor2.setResultPath(dialog, dialog.saveBitmap2JPG(bitmap, null));
						VideoPictureUploadTask task = new VideoPictureUploadTask(
								dialog);
						task.execute(new String[]{UploadVideoDialogFor2.getResultPath(dialog)});
					} else {
						// With no frame no picture task runs, so the request is sent here
						// directly.
						UploadVideoDialogFor2.getParams(dialog).put("picture", null);
						UploadVideoDialogFor2.getActivity(dialog).sendReq(
								"TeaReqUploadZL", UploadVideoDialogFor2.getParams(dialog));

						this.dialog.dismiss();
						if (!UploadPictureToBoardActivity.getInstance().hasUpload) {
							UploadPictureToBoardActivity.getInstance().hasUpload = true;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The thumbnail could not be saved: the video is sent without a picture, as when
				// no frame can be read.
				UploadVideoDialogFor2.getParams(dialog).put("picture", null);
				UploadVideoDialogFor2.getActivity(dialog).sendReq(
						"TeaReqUploadZL", UploadVideoDialogFor2.getParams(dialog));
				this.dialog.dismiss();
				UploadPictureToBoardActivity.getInstance().hasUpload = true;
			}
		} else {
			// A null or ERROR result sends nothing.
			this.dialog.dismiss();
		}
	}
}
