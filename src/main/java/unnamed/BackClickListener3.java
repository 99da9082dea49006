package unnamed;

import android.view.View;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;

public final class BackClickListener3 implements android.view.View.OnClickListener {
	public BackClickListener3(PhotoViewPager thisPager) {
		this.pager = thisPager;
	}

	/**
	 * The byte argument is ignored; it only selects this public constructor over the private one.
	 */
	public BackClickListener3(PhotoViewPager thisPager, byte b) {
		this(thisPager);
	}

	@Override
	public final void onClick(View v) {
		pager.onBackPressed();
	}

	final PhotoViewPager pager;
}
