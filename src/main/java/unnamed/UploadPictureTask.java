/*
 * Async task that uploads a local picture in the background, then on the main thread either
 * reports the returned name to the photo wall or only closes the progress dialog.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.student.dialog.UploadPictureStuPW;
import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.NetWorkUtil;

public final class UploadPictureTask extends AsyncTask {
	
	final UploadPictureStuPW dialog;
	private String path;

	/**
	 * The caller passes the local file path as the first parameter.
	 */
	protected Object doInBackground(Object[] params) {
		// params[0] must be the local path as a String; the dialog is also handed to the upload
		// call.
		this.path = (String) params[0];
		// path是文件的本地地址
		String result = ClientSocketUtil.uploadFileInBlock2(
				NetWorkUtil.uploadUrl(), path, "", "", dialog);

		return result;
	}

	protected void onPostExecute(Object result) {
		// A null or "ERROR" result closes the dialog without telling the board; any other string
		// is first sent through PhotoWallActivity.getInstance_2().
		String name = (String) result;
		// 如果为空或出错
		if (name == null || "ERROR".equals(name)) {
			dialog.dismiss();
		} else {
			// 否则发送消息，更新图片墙
			PhotoWallActivity.getInstance_2().sendInfoToBoard(name);
			dialog.dismiss();
		}
	}

	public UploadPictureTask(UploadPictureStuPW dialog) {
		super();
		this.dialog = dialog;
	}
	
}
