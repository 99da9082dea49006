/*
 * Timer task that, when run, ends the whole process through System.exit with status -1.
 */
package unnamed;

import java.util.TimerTask;

import yjx.main.registration.CDKeyCheckInDialog;

public final class ExitTask extends TimerTask {

	final CDKeyCheckInDialog dialog;

	public ExitTask(final CDKeyCheckInDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {

		System.exit(-1);
	}
}
