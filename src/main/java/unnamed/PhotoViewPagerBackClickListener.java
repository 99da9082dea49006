package unnamed;

import android.view.View;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;

public final class PhotoViewPagerBackClickListener implements android.view.View.OnClickListener {
	public PhotoViewPagerBackClickListener(PhotoViewPager thisPager) {
		this.pager = thisPager;
	}

	/**
	 * The byte argument is ignored; it only selects this public constructor over the private one.
	 */
	public PhotoViewPagerBackClickListener(PhotoViewPager thisPager, byte b) {
		this(thisPager);
	}

	@Override
	public final void onClick(View v) {
		pager.onBackPressed();
	}

	final PhotoViewPager pager;
}
