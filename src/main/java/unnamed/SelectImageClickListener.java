/*
 * Handles a click on the PhotoViewPager's current image: it fetches the ImageItem at the pager
 * position from the shared Bimp.tempSelectBitmap list and crops its image path.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.R;

public final class SelectImageClickListener implements android.view.View.OnClickListener {
	public SelectImageClickListener(PhotoViewPager thisPager) {
		this.pager = thisPager;
	}

	public SelectImageClickListener(PhotoViewPager thisPager, byte b) {
		this(thisPager);
	}

	@Override
	public final void onClick(View v) {
		ImageItem imageItem = Bimp.tempSelectBitmap.get(PhotoViewPager.getPosition(pager));
		// Substring match, so any type containing audio or video, e.g. video/mp4, gets the
		// cannot-edit toast instead of cropping.
		if (imageItem.getResType().indexOf("audio") != -1 || imageItem.getResType().indexOf("video") != -1) {
			Toast.makeText(pager, R.string.cannot_edit, Toast.LENGTH_SHORT).show();
		} else {
			PhotoViewPager.startCrop(pager, imageItem.imagePath);
		}
	}

	final PhotoViewPager pager;
}
