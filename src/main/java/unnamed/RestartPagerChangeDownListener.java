package unnamed;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity3;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

/**
 * 图片改变点击显示/隐藏工具栏(onRestart重建列表后)
 */
public final class RestartPagerChangeDownListener implements ViewPagerFixed.OnChangeDownListener {

	public RestartPagerChangeDownListener(PhotoShowActivity3 activity3) {
		this.activity = activity3;
	}

	final PhotoShowActivity3 activity;

	@Override
	public void onChangeDown() {
		PhotoShowActivity3.toggleToolbars(activity, false);
	}
}
