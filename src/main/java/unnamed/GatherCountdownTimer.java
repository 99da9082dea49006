/*
 * Drives a 10-second capture countdown for the media gather screen, ticking every second over 11
 * seconds. It writes a two-digit seconds label and advances the progress bar, then presses the
 * record button itself when the timer ends.
 */
package unnamed;

import android.os.CountDownTimer;

import com.edu.lyphone.college.util.mediaRecorder.MediaRecorderGatherActivity;

public final class GatherCountdownTimer extends CountDownTimer {
	final MediaRecorderGatherActivity activity;

	public GatherCountdownTimer(MediaRecorderGatherActivity activity) {
		super(11000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// With 8000 ms left this gives 10 - 8 = 2 and the label "02秒". The first tick at about
		// 11000 ms gives -1, so no label is written for it.
		long currentTime = 10L - millisUntilFinished / 1000L;

		if (currentTime > 0) {
			if (currentTime < 10) {
				MediaRecorderGatherActivity.getTimeText(activity).setText("0" + currentTime + "秒");
			} else if (currentTime >= 10) {
				MediaRecorderGatherActivity.getTimeText(activity).setText("10秒");
			}
		}

		// The bar uses 11 rather than 10, so it runs one step ahead of the label, for example 3
		// when the label reads 02.
		MediaRecorderGatherActivity.getProgressBar(activity).setProgress((int)((11L - millisUntilFinished / 1000L)));
	}

	@Override
	public final void onFinish() {
		// Calling the activity's click handler with its record button stops the capture the same
		// way a tap would.
		activity.onClick(MediaRecorderGatherActivity.getRecordButton(activity));
	}
}
