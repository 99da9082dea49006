/*
 * Layout-change listener that stores a PhotoViewPager and an ImageItem but ignores every layout
 * change, as onLayoutChange has an empty body. The three-argument constructor drops its byte and
 * delegates to the two-argument one.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

public final class NoOpLayoutChangeListener implements android.view.View.OnLayoutChangeListener {
	public NoOpLayoutChangeListener(PhotoViewPager thisPager, ImageItem imageItem) {
		this.pager = thisPager;
		this.imageItem = imageItem;
	}

	public NoOpLayoutChangeListener(PhotoViewPager thisPager, ImageItem imageItem, byte b) {
		this(thisPager, imageItem);
	}

	private ImageItem imageItem;

	final PhotoViewPager pager;

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
	}
}
