/*
 * Click listener that closes the enlarged picture in ReviewPictureActivity. It hides the content
 * layout and resets the back image to the nophoto drawable.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewPictureActivity;

public final class ReviewPictureHideListener implements View.OnClickListener {
	final ReviewPictureActivity activity;

	public ReviewPictureHideListener(ReviewPictureActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ReviewPictureActivity.getContentLayout(this.activity).setVisibility(View.GONE);
		ReviewPictureActivity.getBackImage(this.activity).setImageResource(R.drawable.nophoto);
	}
}
