/*
 * Delete button handler that removes the photo item at index 0 through the activity, sends a
 * deletePhotos request with an empty data map, and then closes the activity, in that order.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureForTwoDotZeroActivity;

import java.util.HashMap;

public final class ShowPictureDeleteClickListener implements View.OnClickListener {
	final ShowPictureForTwoDotZeroActivity activity;
	public ShowPictureDeleteClickListener(ShowPictureForTwoDotZeroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.delPrevPhotoItem(0);
		HashMap<String, Object> userData = new HashMap<String, Object>();
		activity.sendReq("deletePhotos", userData);
		activity.finish();
	}
}
