/*
 * Pages a list of views in a ViewPagerFixed, choosing each page's view by position modulo the list
 * size and adding or removing it as the pager asks.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {
	final Activity pager;
	private ArrayList<View> views;
	/**
	 * Cached size of views, recomputed whenever the list is replaced and 0 when the list is null.
	 */
	private int count;

	public ImagePagerAdapter(Activity thisPager, ArrayList<View> vs) {
		this.pager = thisPager;
		this.views = vs;
		this.count = this.views == null ? 0 : this.views.size();
	}

	/**
	 * Only swaps the list and count; no change notification is sent here.
	 */
	public final void setViews(ArrayList<View> vs) {
		this.views = vs;
		this.count = vs == null ? 0 : vs.size();
	}

	@Override
	public final int getCount() {
		return this.count;
	}

	@Override
	public final int getItemPosition(Object o) {
		// Returning POSITION_NONE for every item makes the pager drop and re-create its pages on a
		// data change, so a replaced list shows up.
		return POSITION_NONE;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPagerFixed) container).removeView((View) object);
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		// position % count wraps any position into the list, e.g. position 5 with 3 views gives
		// index 2; an exception from addView is ignored and the view is still returned as the page
		// key.
		try {
			((ViewPagerFixed) container).addView(views.get(position % count), 0);
		} catch (Exception e) {
		}
		return views.get(position % count);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are keyed by the view itself, matching what instantiateItem returns.
		return arg0 == arg1;
	}
}
