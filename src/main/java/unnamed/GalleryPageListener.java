package unnamed;

import android.support.v4.view.ViewPager;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryViewPagerActivity;

/**
 * Keeps the activity's current page in step with the pager, so delete removes the page shown.
 */
public final class GalleryPageListener implements ViewPager.OnPageChangeListener {
	final GalleryViewPagerActivity activity;

	public GalleryPageListener(GalleryViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int index) {
		GalleryViewPagerActivity.setCurrentPage(activity, index);
	}

	@Override
	public final void onPageScrolled(int index, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
