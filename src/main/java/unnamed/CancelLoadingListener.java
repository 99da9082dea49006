/*
 * Cancels a loading operation from a dialog button: it closes the given progress dialog, then
 * cancels the future it was built with.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.concurrent.Future;

/**
 * 监听是否取消加载
 */
public final class CancelLoadingListener implements DialogInterface.OnClickListener {

	private final ProgressDialog dialog;
	private final Future future;

	public CancelLoadingListener(ProgressDialog dialog, Future future) {
		this.dialog = dialog;
		this.future = future;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Log.d("BaseActivity", "取消加载");
		if (dialog.isShowing())
			dialog.dismiss();
		// Passing true also interrupts the task's thread if it is already running.
		future.cancel(true);// 取消任务并中断执行
	}
}
