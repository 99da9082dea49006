/*
 * Click listener on the question log screen that opens the given picture path in a ShowBigPicture
 * dialog. When ButtonUtil reports a fast repeat click for the view's id, it shows only a short
 * toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture;
import com.edu.lyphone.teaPhone.student.ui.log.QuestionLogShowActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class QuestionLogBigPictureListener implements View.OnClickListener {
		public QuestionLogBigPictureListener(QuestionLogShowActivity activity,String picturePath) {
			this.activity = activity;
			this.picturePath = picturePath;
		}
		final QuestionLogShowActivity activity;
		private final String picturePath;
		@Override
		public final void onClick(View v) {
			// 防抖处理
			if (ButtonUtil.isFastDoubleClick(v
					.getId())) {
				// The toast uses the application context, while the dialog below is built from the
				// activity.
				Toast.makeText(activity.getApplicationContext(), "\u591a\u6b21\u65e0\u6548\u70b9\u51fb",
						Toast.LENGTH_SHORT).show();
			} else {
				new ShowBigPicture(activity, picturePath).show();
			}
		}
	
}
