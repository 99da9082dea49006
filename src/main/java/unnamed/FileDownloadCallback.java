/*
 * Download callback that drives a horizontal progress dialog, cancels slow downloads and opens the
 * file when done. The first progress call sets up and shows the dialog, later ones update it and
 * recompute average speed, and isCancel exposes the resulting flag. On success images and HTML go
 * to a view intent, .url files have their links opened, and other files go to
 * ReadFileActivity.openFile; failure logs and shows a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.student.domain.FileResource;
import com.edu.lyphone.teaPhone.student.ui.read.ReadFileActivity;

import java.io.File;

import utility.FileCallback;
import com.edu.lyphone.R;

/**
 * 文件下载回调监听
 */
public final class FileDownloadCallback extends FileCallback {
	
	public FileDownloadCallback(ProgressDialog dialog, FileResource resource, Context context) {
		this.dialog = dialog;
		this.resource = resource;
		this.context = context;
	}


	private final ProgressDialog dialog;
	private final FileResource resource;
	private final Context context;

	/**
	 * Set once the speed rule trips and not reset here; it is read through isCancel.
	 */
	private boolean cancelled = false;

	private int speed;

	/**
	 * Taken when the callback is created, so speed is measured from construction, not from the
	 * first progress call.
	 */
	private long startTime = System.currentTimeMillis();// 下载开始时间

	@Override
	public boolean isCancel() {
		return cancelled;
	}
	@Override
	public void onProcessLongTask(int fileSize, int process) {
		// The first call only configures and shows the dialog with fileSize as max; its process
		// value is not applied.
		if (!dialog.isShowing()) {
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setTitle("阅读资料");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.setProgressNumberFormat(null);
			dialog.setMax(fileSize);
			dialog.setMessage("开始加载");
			dialog.show();
		} else {
			dialog.setProgress(process);
			long t = System.currentTimeMillis();
			int time = (int) ((t - startTime) / 1000);
			// Average speed in KB per whole second; e.g. 600000 bytes after 20 s gives 585 / 20 =
			// 29, which trips the cancel rule. Within the first second speed keeps its previous
			// value.
			int tempSpeed = process / 1024;
			if (time > 0) {
				speed = tempSpeed / time;
			}

			// 超过15秒且速度低于30kb/s时取消
			if (time > 15 && speed < 30) {
				cancelled = true;
			}
		}
	}

	@Override
	public void onSuccess(File file) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		String type = resource.getMimeType();
		if (type.startsWith("image") || type.startsWith("text/html")) {
			String mimetype = "image/*";
			String path = file.getAbsolutePath();
			if (type.startsWith("image")) {
				mimetype = "image/*";
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), mimetype);
				ReadFileActivity.getInstance().startActivity(intent);
			} else if (type.startsWith("text/html")) {
				mimetype = "text/*";
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), mimetype);
				ReadFileActivity.getInstance().startActivity(intent);
			}
		} else {
			if (resource.getName().endsWith(".url")) {
				ReadFileActivity.openLinksInFile(ReadFileActivity.getInstance(), file);
			} else {
				ReadFileActivity.getInstance().openFile(1, resource.getMimeType(),
						file.getAbsolutePath(), resource.getName());
			}
		}
	}

	@Override
	public void onFailure(Throwable t) {
		Log.e("BaseActivity", "", t);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		String msg = context.getResources().getString(R.string.error_read_file_fail);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT)
				.show();
	}
}
