/*
 * Click listener that opens the image at the stored url in a ShowBigPicture2 dialog over
 * ReviewChosenActivity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewChosenActivity;
import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture2;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class ReviewChosenImageClickListener implements View.OnClickListener {
	final ReviewChosenActivity activity;
	private final String url;

	public ReviewChosenImageClickListener(ReviewChosenActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(View view) {
		// When ButtonUtil reports a too-quick repeat click on the same view id, a short toast
		// about repeated clicks appears and no picture opens.
		if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(this.activity.getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
			return;
		}
		new ShowBigPicture2(this.activity, this.url).show();
	}
}
