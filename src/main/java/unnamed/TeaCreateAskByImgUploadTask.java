/*
 * Uploads an image for TeaCreateAskByImgActivity and submits the ask with the result:
 * doInBackground uploads through ClientSocketUtil to NetWorkUtil's upload URL, and onPostExecute,
 * on the UI thread, submits with the returned file name or, on failure, re-enables submit and
 * shows a retry toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateAskByImgActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.NetWorkUtil;

public final class TeaCreateAskByImgUploadTask extends AsyncTask {
	final TeaCreateAskByImgActivity activity;

	public TeaCreateAskByImgUploadTask(TeaCreateAskByImgActivity activity) {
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
		String resultFileName = (String) result;

		// A null result or the string ERROR means failure; either way, the progress dialog is
		// first dismissed if it is showing and then cleared.
		if (resultFileName != null && !"ERROR".equals(resultFileName)) {
			if (TeaCreateAskByImgActivity.getProgressDialog(activity) != null) {
				if (TeaCreateAskByImgActivity.getProgressDialog(activity).isShowing()) {
					TeaCreateAskByImgActivity.getProgressDialog(activity).dismiss();
				}

				TeaCreateAskByImgActivity.clearProgressDialog(activity);
			}

			TeaCreateAskByImgActivity.submitAskRequest(activity, resultFileName);
		} else {
			if (TeaCreateAskByImgActivity.getProgressDialog(activity) != null) {
				if (TeaCreateAskByImgActivity.getProgressDialog(activity).isShowing()) {
					TeaCreateAskByImgActivity.getProgressDialog(activity).dismiss();
				}

				TeaCreateAskByImgActivity.clearProgressDialog(activity);
			}

			TeaCreateAskByImgActivity.getSubmitButton(activity).setEnabled(true);
			Toast.makeText(activity.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_LONG).show();
		}
	}
}
