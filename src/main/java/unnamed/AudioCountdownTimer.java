/*
 * Updates a recording dialog once per second for up to 61 seconds, showing elapsed seconds as text
 * and on the progress bar, then presses the dialog's record button itself when time runs out.
 */
package unnamed;

import android.os.CountDownTimer;

import com.edu.lyphone.college.dialog.AudioActionDialog;

public final class AudioCountdownTimer extends CountDownTimer {
	final AudioActionDialog dialog;

	public AudioCountdownTimer(AudioActionDialog dialog) {
		super(61000L, 1000L);
		this.dialog = dialog;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Elapsed seconds come from the remaining time, for example 59500 ms left gives 61 - 59 =
		// 2, and the first tick at about 61000 ms gives 0.
		long currentTime = 61L - millisUntilFinished / 1000L;
		AudioActionDialog.getTimeText(dialog).setText("已录制" + currentTime + "秒");
		AudioActionDialog.getProgressBar(dialog).setProgress((int)(61L - millisUntilFinished / 1000L));
	}

	@Override
	public final void onFinish() {
		// Passing the record button to the dialog's own click handler reuses whatever that button
		// does on a user tap.
		dialog.onClick(AudioActionDialog.getRecordButton(dialog));
	}
}
