/*
 * Waits for the first layout of the record button, then opens the camera and gives the recording
 * activity a countdown timer sized from its maximum duration.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.edu.lyphone.college.util.MediaRecorderActivity;

public final class RecorderLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final MediaRecorderActivity activity;

	public RecorderLayoutListener(MediaRecorderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		// The listener removes itself first, so the camera is opened only once and not on every
		// later layout pass.
		MediaRecorderActivity.getRecordButton().getViewTreeObserver().removeOnGlobalLayoutListener(this);

		MediaRecorderActivity.openCamera(activity);
	
		// The timer reads the activity through this listener's field, so it is built with this
		// listener and not with the activity.
		MediaRecorderActivity.setCountDownTimer(new RecorderCountdownTimer(this, MediaRecorderActivity.getMaxDurationMillis(activity)));
	}
}
