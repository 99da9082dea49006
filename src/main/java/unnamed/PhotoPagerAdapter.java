/*
 * PagerAdapter over a fixed list of views: count is captured at construction, and each page shows
 * the view at position modulo count, added to or removed from the ViewPagerFixed container.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

import java.util.ArrayList;

/**
 * ViewPager适配器
 */
public final class PhotoPagerAdapter extends PagerAdapter {
	
	public PhotoPagerAdapter(AbstractTeacherActivity activity2, ArrayList<View> litviews) {
		this.activity = activity2;
		views = litviews;

		// A null list gives zero pages; later changes to the list do not change count.
		if (litviews == null) {
			count = 0;
		} else {
			count = litviews.size();
		}

	}

	private ArrayList<View> views;
	private int count;

	final AbstractTeacherActivity activity;

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so an identity check is enough.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPagerFixed) container).removeView(views.get(position % count));
	}

	@Override
	public Object instantiateItem(View container, int position) {

		try {
			((ViewPagerFixed) container).addView(views.get(position % count), 0);
		} catch (Exception e) {

		}
		
		return views.get(position % count);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public void finishUpdate(View container) {

	}
}
