/*
 * Downloads the file at a given URL into the temp directory on a background thread, then opens it
 * with a view intent typed as an Android package archive. onPreExecute shows a horizontal progress
 * dialog with a cancel button. doInBackground derives the save path and streams the file while
 * publishing percentages. onPostExecute dismisses the dialog and either starts the view intent or
 * shows a download-failed toast. The apkPath field carries the save path from the background step
 * to the finishing step.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import utility.StorageUtil;

public final class DownloadTask extends AsyncTask {

	private ProgressDialog progressDialog;
	private final Context context;
	private String apkPath = "";

	protected final Object doInBackground(Object... objects) {

		return downloadApk((String[]) objects);
	}

	protected final void onPostExecute(Object obj) {

		Integer downPer = (Integer) obj;

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}

		// 1 means more than zero bytes were written; 0 covers both an empty body and any exception
		// during the download.
		if (downPer == 1) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(apkPath)),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(downPer);
	}

	protected final void onProgressUpdate(Object... objects) {
		Integer[] integers = (Integer[]) objects;
		progressDialog.setProgress(integers[0]);
		super.onProgressUpdate(integers);
	}

	public DownloadTask(Context context) {
		this.context = context;
	}

	private long downloadFile(String fileUrl, String filePath) throws Exception {

		HttpURLConnection httpurlconnection = (HttpURLConnection) (new URL(
				fileUrl)).openConnection();
		httpurlconnection.setConnectTimeout(10000);
		httpurlconnection.setReadTimeout(10000);

		int contentLength = httpurlconnection.getContentLength();
		long downloaded = 0L;

		if (httpurlconnection.getResponseCode() == 404) {
			throw new Exception("fail!");
		}

		InputStream inputstream = null;
		FileOutputStream fileoutputstream = null;
		try {
			inputstream = httpurlconnection.getInputStream();
			// Passing false truncates any existing file at the path instead of appending to it.
			fileoutputstream = new FileOutputStream(filePath,
					false);

			byte[] cache = new byte[1024];

			int byteCount;
			while ((byteCount = inputstream.read(cache)) != -1) {
				fileoutputstream.write(cache, 0, byteCount);
				// Each chunk adds to the running total. Example: 51200 of 204800 bytes publishes
				// 100*51200/204800 = 25. Multiplying as long before dividing keeps the percentage
				// from truncating to 0.
				downloaded += byteCount;

				// 发布进度
				publishProgress(new Integer[] { (int) ((long) 100 * downloaded / (long) contentLength) });
			}
		} finally {
			// Runs even when reading fails: the connection is dropped, and the nested finally
			// still closes the file when closing the input stream throws.
			httpurlconnection.disconnect();
			try {
				if (inputstream != null)
					inputstream.close();
			} finally {
				if (fileoutputstream != null)
					fileoutputstream.close();
			}
		}
		return downloaded;
	}

	protected final void onPreExecute() {

		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("正在下载");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setProgress(100);
		progressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new CancelDownloadListener(this));
		progressDialog.show();
		super.onPreExecute();
	}

	private Integer downloadApk(final String[] fileUrl) {

		File file = new File(fileUrl[0]);
		String savePath = (new StringBuilder()).append(StorageUtil.getTempDir())
				.append(file.getName()).toString();
		apkPath = savePath;

		try {
			long l = downloadFile(fileUrl[0], savePath);
			if (l > 0)
				return Integer.valueOf(1);
			else
				return Integer.valueOf(0);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return Integer.valueOf(0);
	}
}
