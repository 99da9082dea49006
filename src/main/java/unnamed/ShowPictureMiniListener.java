package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureViewPagerActivity;

public final class ShowPictureMiniListener implements View.OnClickListener {
	final ShowPictureViewPagerActivity activity;

	public ShowPictureMiniListener(ShowPictureViewPagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same as Back: reports "doClickMini" for the current page to the board and closes.
	 */
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
