package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureViewPagerActivity;

import java.util.HashMap;

public final class ShowPictureDeleteListener implements View.OnClickListener {
	final ShowPictureViewPagerActivity activity;

	public ShowPictureDeleteListener(ShowPictureViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Removes the shown item from the photo wall, then sends deletePhotos with empty data and
		// closes the screen.
		activity.delPrevPhotoItem(0);
		HashMap<String, Object> userData = new HashMap<String, Object>();
		activity.sendReq("deletePhotos", userData);
		activity.finish();
	}
}
