package unnamed;

/**
 * Unregisters the lifecycle listener and closes the dialog.
 */
final class DialogDismisser implements Runnable {

	DialogDismisser(DialogTaskRunnable dialogtaskrunnable) {
		owner = dialogtaskrunnable;
	}

	public final void run() {
		owner.activity.removeLifeCycleListener(owner);
		// Dismiss is called only while the dialog still has a window.
		if (owner.dialog.getWindow() != null) {
			owner.dialog.dismiss();
		}
	}

	final DialogTaskRunnable owner;
}
