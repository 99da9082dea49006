/*
 * Click handler for a picture on the chosen screen: it rejects fast repeat clicks with a toast,
 * and otherwise opens a ShowBigPicture dialog for the stored image URL.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture;
import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class ChosenPictureClickListener implements View.OnClickListener {

	public ChosenPictureClickListener(ChosenActivity activity,
			String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	public void onClick(View view) {
		// A click on the same view id that comes too soon after the last one shows a short toast
		// and returns before any dialog is built.
		if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(activity
					.getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		//从弹窗中打开一个图片
		new ShowBigPicture(ChosenActivity.disposePopupContent(), this.url)
				.show();
	}

	private final String url;
	final ChosenActivity activity;
}
