/*
 * Reacts to a page change in the photo pager. It stores the new position and looks up that image
 * in the shared selected-image list. Only images without a local path are fetched: a progress
 * dialog is shown and a download is started for the item's URL, tagged with its index. The other
 * swipe callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

public final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoViewPager pager;

	public PhotoPageChangeListener(PhotoViewPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public final void onPageSelected(int index) {
		// The position is stored first because the lookup below and the index check both read it
		// back from the pager.
		PhotoViewPager.setPosition(pager, index);
		
		ImageItem item = Bimp.tempSelectBitmap.get(PhotoViewPager.getPosition(pager));
		
		// An image that already has a local path needs no download, so no dialog is shown for it.
		if(item.getImagePath()!=null) {
			return;
		}
		
		PhotoViewPager.setProgressDialog(pager, CProgressDialog.createDialog(pager, null, 600 * 1000L));
		PhotoViewPager.getProgressDialog(pager).show();
		
		int i = 0;
		
		// The loop finds the first list entry with the same URL, which is the selected item itself
		// unless an earlier entry shares that URL.
		for (; i < Bimp.tempSelectBitmap.size(); i++) {
			ImageItem tmpItem = Bimp.tempSelectBitmap.get(i);
			
			if (tmpItem.getUrl().equals(item.getUrl())) {
				break;
			}
		}
		
		// The download runs only when that first match is the selected page. For example, if
		// entries 1 and 3 share a URL and page 3 is selected, the search stops at 1, and the
		// dialog just shown is dismissed instead.
		if ((i != -1) && (i == PhotoViewPager.getPosition(pager))) {
			StringBuilder append = new StringBuilder("===============*-*");
			
			Log.e("download index", append.append(i).append("///////*_*////// position = ")
				.append(PhotoViewPager.getPosition(pager)).toString());

			// The pager receives the download result, and the index is passed as the tag so the
			// result can be matched to its page.
			SystemUtil.downloadFile(item.getUrl(),item.getName(), (int)item.getSpace(), pager, i);
		} else if (PhotoViewPager.getProgressDialog(pager) != null) {
			PhotoViewPager.getProgressDialog(pager).dismiss();
		}
	}

	@Override
	public final void onPageScrolled(int index, float num1, int num2) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
