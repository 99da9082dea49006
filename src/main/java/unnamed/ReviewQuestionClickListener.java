/*
 * Click listener that shows the image at the stored url in a ShowBigPicture2 dialog over
 * ReviewQuestionActivity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewQuestionActivity;
import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture2;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class ReviewQuestionClickListener implements View.OnClickListener {
	final ReviewQuestionActivity activity;
	private final String url;

	public ReviewQuestionClickListener(ReviewQuestionActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(View view) {
		// A click that ButtonUtil flags as a fast repeat on this view id shows a toast about
		// repeated clicks instead of opening the picture.
		if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(this.activity.getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
			return;
		}
		new ShowBigPicture2(this.activity, this.url).show();
	}
}
