package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.io.File;
import java.util.Comparator;

/**
 * Orders image items newest first by file modification time.
 */
public final class ImageItemDateComparator implements Comparator {

	public final int compare(Object first, Object second) {
		ImageItem firstItem = (ImageItem) first;
		ImageItem secondItem = (ImageItem) second;
		long firstTime = new File(firstItem.imagePath).lastModified();
		long secondTime = new File(secondItem.imagePath).lastModified();
		if (firstTime < secondTime) {
			// The older file sorts after the newer one.
			return 1;
		} else if (firstTime > secondTime) {
			return -1;
		} else {
			return 0;
		}
	}
}
