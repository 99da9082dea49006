/*
 * Click handler for a question picture: it rejects fast repeat clicks with a short toast, and
 * otherwise opens a ShowBigPicture dialog for the stored image URL.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture;
import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class QuestionPictureClickListener implements View.OnClickListener {
	
	public QuestionPictureClickListener(QuestionActivity activity,
			String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	public void onClick(View view) {
		// A click on the same view id that comes too soon after the last one is stopped here,
		// before any dialog is built.
		if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(activity
					.getApplicationContext(),
					"\u591A\u6B21\u65E0\u6548\u70B9\u51FB", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog's owner comes from QuestionActivity.getCurrent(), not from the stored
		// activity field, which is only used for the toast's context.
		new ShowBigPicture(
				QuestionActivity
						.getCurrent(), this.url)
				.show();
	}

	private final String url;
	final QuestionActivity activity;
}
