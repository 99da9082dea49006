/*
 * Click listener bound to a PhotoViewPager whose onClick does nothing; the byte constructor only
 * forwards to the one-argument constructor.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;

public final class NoOpClickListener implements android.view.View.OnClickListener {
	public NoOpClickListener(PhotoViewPager thisPager) {
		this.pager = thisPager;
	}

	public NoOpClickListener(PhotoViewPager thisPager, byte b) {
		this(thisPager);
	}

	@Override
	public final void onClick(View v) {
	}

	final PhotoViewPager pager;
}
