/*
 * Moves the ShowPictureForTwoDotZeroActivity flipper in response to messages: what 1 shows the
 * next picture and what 2 the previous one, while 0 and any other code change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureForTwoDotZeroActivity;

public final class ShowPictureActivityHandler extends Handler {
	final ShowPictureForTwoDotZeroActivity activity;
	public ShowPictureActivityHandler(ShowPictureForTwoDotZeroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			break;
		case 1:
			ShowPictureForTwoDotZeroActivity.getFlipper(activity).showNext();
			break;
		case 2:
			ShowPictureForTwoDotZeroActivity.getFlipper(activity).showPrevious();
			break;
		}
	}
}
