/*
 * Minimize button handler that clears the static activity instance, reports doClickMini to
 * MainActivity, and then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureForTwoDotZeroActivity;

public final class ShowPictureMiniClickListener implements View.OnClickListener {
	final ShowPictureForTwoDotZeroActivity activity;
	public ShowPictureMiniClickListener(ShowPictureForTwoDotZeroActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ShowPictureForTwoDotZeroActivity.instance = null;
		// With exactly one photo, the page sent is 0 and the flag is true; any other count, zero
		// included, sends the current page with false, so five photos on page 2 give (2, false).
		if (ShowPictureForTwoDotZeroActivity.getPhotoCount(activity) != 1) {
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doClickMini",
					ShowPictureForTwoDotZeroActivity.getCurrentPage(activity), false);
		} else {
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doClickMini", 0, true);
		}
		activity.finish();
	}
}
