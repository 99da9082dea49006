/*
 * Starts cropping for the gallery page currently shown, looking up its item in the shared
 * selected-bitmap list by the activity's current page index. Items whose resource type contains
 * "audio" or "video" are refused with a toast. Only other items reach the crop step, which
 * receives their image path.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.GalleryActivity2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

public final class OpenItemClickListener implements android.view.View.OnClickListener {

	public final void onClick(View view) {

		ImageItem imageItem = Bimp.tempSelectBitmap
				.get(GalleryActivity2.getCurrentPage(activity));

		if (imageItem.getResType().indexOf("audio") != -1
				|| imageItem.getResType().indexOf("video") != -1)
			Toast.makeText(activity, R.string.only_image_can_crop, Toast.LENGTH_SHORT).show();
		else
			GalleryActivity2.startCrop(activity, imageItem.imagePath);
	}

	public OpenItemClickListener(final GalleryActivity2 activity2) {
		activity = activity2;
	}

	public OpenItemClickListener(final GalleryActivity2 activity2, byte byte0) {
		this(activity2);
	}

	final GalleryActivity2 activity;
}
