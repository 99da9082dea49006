package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import simplecropimage.MonitoredActivity;

/**
 * Runs a task and ties its progress dialog to the activity lifecycle.
 */
public final class DialogTaskRunnable extends
		MonitoredActivity.LifeCycleAdapter implements Runnable {
	
	public DialogTaskRunnable(MonitoredActivity monitoredactivity, Runnable runnable, ProgressDialog progressdialog, Handler handler) {
		this.dismissRunnable = new DialogDismisser(this);
		this.activity = monitoredactivity;
		this.dialog = progressdialog;
		this.task = runnable;
		// This registers itself at construction. DialogDismisser unregisters it.
		this.activity.addLifeCycleListener(this);
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			task.run();
		} finally {
			// Posting the dismiss in finally closes the dialog even if the task throws.
			handler.post(dismissRunnable);
		}
	}

	@Override
	public final void onActivityDestroyed(
			MonitoredActivity monitoredactivity) {
		// On destroy it dismisses right away, then drops any dismiss still pending on the handler.
		dismissRunnable.run();
		handler.removeCallbacks(dismissRunnable);
	}

	@Override
	public final void onActivityStopped(
			MonitoredActivity monitoredactivity) {
		// Hidden, not dismissed, so onActivityStarted can show it again.
		dialog.hide();
	}

	@Override
	public final void onActivityStarted(
			MonitoredActivity monitoredactivity) {
		dialog.show();
	}

	final MonitoredActivity activity;
	final ProgressDialog dialog;
	private final Handler handler;
	private final Runnable dismissRunnable;
	private final Runnable task;

}
