/*
 * Uploads one file in the background and, when the server returns a name, sends a TeaReqUploadZL
 * request through the dialog's activity; the dialog is dismissed in every outcome.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.dialog.UploadFileDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.Map;

import utility.NetWorkUtil;

/**
 * 上传文件任务，异步执行
 */
public final class FileUploadTask extends AsyncTask {

	final UploadFileDialog dialog;
	
	private String filePath;
	
	public FileUploadTask(UploadFileDialog dialog) {
		this.dialog = dialog;
	}


	@Override
	protected Object doInBackground(Object... params) {
		// The path is kept in a field so onPostExecute can send it as fileName.
		filePath = ((String[]) params)[0];
		return ClientSocketUtil
				.uploadFileInBlock2(
						NetWorkUtil.uploadUrl(),
						filePath, "", "", dialog);
	}

	@Override
	protected void onPostExecute(Object result) {
		String fileName = (String) result;
		// A null or ERROR result is treated as failure and nothing is sent.
		if (fileName != null && !"ERROR".equals(fileName)) {
			Map<String, Object> paramsData = new HashMap<String, Object>();
			paramsData.put("uploadName", fileName);
			paramsData.put("fileName", filePath);
			// isValidate is false when the dialog was cancelled; the request is still sent.
			paramsData.put("isValidate", !UploadFileDialog.isCancelled(dialog));
			UploadFileDialog.getActivity(dialog).sendReq(
					"TeaReqUploadZL",
					paramsData);
			this.dialog.dismiss();
		} else {
			this.dialog.dismiss();
		}
	}
}
