package unnamed;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureViewPagerActivity;

import java.util.HashMap;

/**
 * On a page change, decodes the page's picture if it is not loaded yet and, for a swipe, tells the
 * board which way the photo wall moved.
 */
public final class ShowPicturePageListener implements ViewPager.OnPageChangeListener {
	final ShowPictureViewPagerActivity activity;

	public ShowPicturePageListener(ShowPictureViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int index) {
		int lastPage = ShowPictureViewPagerActivity.getCurrentPage(activity);
		ShowPictureViewPagerActivity.setCurrentPage(activity, index);

		// Only the first page is decoded in onCreate; the others carry the tag false until shown.
		View page = (View) ShowPictureViewPagerActivity.getPictureViews(activity).get(index);
		if (Boolean.FALSE.equals(page.getTag())) {
			HashMap<String, Object> infoMap = (HashMap<String, Object>) ShowPictureViewPagerActivity.getPhotoList(activity).get(index);
			Bitmap bm = SystemUtil.getPictureBitmap((String) infoMap.get("path"));
			if ((Boolean) infoMap.get("isVideo")) {
				((ImageView) page.findViewWithTag("background")).setImageBitmap(bm);
			} else {
				((ImageView) page).setImageBitmap(bm);
			}
			page.setTag(bm != null);
		}

		// doNext and doPrev move the pager themselves; only a swipe is reported.
		if (ShowPictureViewPagerActivity.isSwitching(activity)) {
			ShowPictureViewPagerActivity.resetSwitching(activity);
		} else if (index != lastPage) {
			MainActivity.getCurrentInstance().sendPhotoWallPictureStatus(index > lastPage ? "doFlyLeft" : "doFlyRight", index, false);
		}
	}

	@Override
	public final void onPageScrolled(int index, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
