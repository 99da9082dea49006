/*
 * Counts down a camera recording in one-second steps, writing an "N/10秒" label and progress to the
 * recording activity reached through its layout listener, and stops recording when the time is up.
 */
package unnamed;

import android.os.CountDownTimer;

import com.edu.lyphone.college.util.MediaRecorderActivity;

final class RecorderCountdownTimer extends CountDownTimer {
	final RecorderLayoutListener owner;

	RecorderCountdownTimer(RecorderLayoutListener owner, long millisInFuture ) {
		super(millisInFuture, 1000L);
		this.owner = owner;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// With 7000 ms left, 11 - 7 gives 4 and the label reads "4/10秒"; the bar gets the same
		// value.
		StringBuilder append = new StringBuilder(String.valueOf(11L - millisUntilFinished / 1000L));
		MediaRecorderActivity.getTimeText(owner.activity).setText(append.append("/10秒").toString());
		MediaRecorderActivity.getProgressBar(owner.activity).setProgress((int)(11L - millisUntilFinished / 1000L));
	}

	@Override
	public final void onFinish() {
		// Stopping goes through a static method, so it doesn't need the owner.
		MediaRecorderActivity.stopRecording();
	}
}
