/*
 * Forwards each change-down event from ViewPagerFixed to PhotoShowActivity2.toggleBar for the
 * activity it was built with.
 */
package unnamed;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

/**
 * 图片改变点击显示/隐藏控件界面
 */
public final class PhotoChangeDownListener implements ViewPagerFixed.OnChangeDownListener {
	
	public PhotoChangeDownListener(PhotoShowActivity2 activity2) {
		this.activity = activity2;
	}

	final PhotoShowActivity2 activity;

	@Override
	public void onChangeDown() {
		
		PhotoShowActivity2.toggleBar(activity);
	}
}
