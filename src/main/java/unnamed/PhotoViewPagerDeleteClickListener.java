package unnamed;

import android.content.Intent;
import android.view.View;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class PhotoViewPagerDeleteClickListener implements android.view.View.OnClickListener {
	public PhotoViewPagerDeleteClickListener(PhotoViewPager thisPager) {
		this.pager = thisPager;
	}

	public PhotoViewPagerDeleteClickListener(PhotoViewPager thisPager, byte b) {
		this(thisPager);
	}

	@Override
	public final void onClick(View v) {
		PhotoViewPager.markChanged(pager);
		// Deleting the only page empties the shared selection, resets max to 0 and closes with
		// result code 5.
		if (PhotoViewPager.getPageViews(pager).size() == 1) {
			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
			Intent i = new Intent();
			pager.setResult(5, i);
			pager.finish();
		} else {
			// The same index is removed from the selection and the page list so both stay aligned;
			// the views are cleared so the adapter rebuilds every page.
			Bimp.tempSelectBitmap.remove(PhotoViewPager.getPosition(pager));
			Bimp.max--;
			PhotoViewPager.getViewPager(pager).removeAllViews();
			PhotoViewPager.getPageViews(pager).remove(PhotoViewPager.getPosition(pager));
			PhotoViewPager.getAdapter(pager).setViews(PhotoViewPager.getPageViews(pager));
			PhotoViewPager.getAdapter(pager).notifyDataSetChanged();
		}
	}

	final PhotoViewPager pager;
}
