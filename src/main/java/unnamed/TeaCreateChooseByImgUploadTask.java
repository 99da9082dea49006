/*
 * Uploads an image for TeaCreateChooseByImgActivity and then creates the activity: doInBackground
 * uploads through ClientSocketUtil to NetWorkUtil's upload URL, and onPostExecute, on the UI
 * thread, calls submitActivity with the returned path or, on failure, re-enables submit and shows
 * a retry toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateChooseByImgActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.NetWorkUtil;

public final class TeaCreateChooseByImgUploadTask extends AsyncTask {
	final TeaCreateChooseByImgActivity activity;
	public TeaCreateChooseByImgUploadTask(TeaCreateChooseByImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// The cast needs execute to be given an actual String array, such as new String[]{value};
		// its first element is what is handed to uploadFileInBlock.
		String[] strings = (String[]) arg0;
		return ClientSocketUtil.uploadFileInBlock(NetWorkUtil.uploadUrl(), strings[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		String filePath = (String) result;
		// A null result or the string ERROR means failure; either way, the upload dialog is first
		// dismissed if it is showing and then cleared.
		if (filePath != null && !"ERROR".equals(filePath)) {
			if (TeaCreateChooseByImgActivity.getUploadDialog(activity) != null) {
				if (TeaCreateChooseByImgActivity.getUploadDialog(activity).isShowing()) {
					TeaCreateChooseByImgActivity.getUploadDialog(activity).dismiss();
				}
				TeaCreateChooseByImgActivity.clearUploadDialog(activity);
			}

			TeaCreateChooseByImgActivity.submitActivity(activity, filePath);
		} else {
			if (TeaCreateChooseByImgActivity.getUploadDialog(activity) != null) {
				if (TeaCreateChooseByImgActivity.getUploadDialog(activity).isShowing()) {
					TeaCreateChooseByImgActivity.getUploadDialog(activity).dismiss();
				}
				TeaCreateChooseByImgActivity.clearUploadDialog(activity);
			}
			TeaCreateChooseByImgActivity.getSubmitButton(activity).setEnabled(true);
			Toast.makeText(activity.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_LONG).show();
		}
	}
}
