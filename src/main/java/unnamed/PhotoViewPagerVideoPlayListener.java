package unnamed;

import android.view.View;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import utility.BaseUtility;

public final class PhotoViewPagerVideoPlayListener implements android.view.View.OnClickListener {
	public PhotoViewPagerVideoPlayListener(PhotoViewPager thisPager, ImageItem imageItem) {
		this.pager = thisPager;
		this.item = imageItem;
	}

	@Override
	public final void onClick(View v) {
		BaseUtility.openFile("video/*", item.imagePath, pager);
	}

	final PhotoViewPager pager;
	private final ImageItem item;

}
