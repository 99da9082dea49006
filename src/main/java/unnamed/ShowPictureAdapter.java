package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureViewPagerActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Pages of ShowPictureViewPagerActivity, one view per photo-wall item.
 */
public final class ShowPictureAdapter extends PagerAdapter {
	final ShowPictureViewPagerActivity activity;
	private ArrayList<View> views;
	private int count;

	public ShowPictureAdapter(ShowPictureViewPagerActivity activity, ArrayList<View> vs) {
		this.activity = activity;
		this.views = vs;
		this.count = this.views == null ? 0 : this.views.size();
	}

	@Override
	public final int getCount() {
		return this.count;
	}

	@Override
	public final int getItemPosition(Object o) {
		return POSITION_NONE;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPagerFixed) container).removeView(views.get(position % count));
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		try {
			((ViewPagerFixed) container).addView(views.get(position % count), 0);
		} catch (Exception e) {
		}
		return views.get(position % count);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
