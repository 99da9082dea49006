package unnamed;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity3;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

/**
 * 图片改变点击显示/隐藏工具栏
 */
public final class PagerChangeDownListener implements ViewPagerFixed.OnChangeDownListener {

	public PagerChangeDownListener(PhotoShowActivity3 activity3) {
		this.activity = activity3;
	}

	final PhotoShowActivity3 activity;

	@Override
	public void onChangeDown() {
		PhotoShowActivity3.toggleToolbars(activity, false);
	}
}
