package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.io.File;
import java.util.Comparator;

/**
 * Orders image items newest first by file modification time.
 */
public final class ImageItemDateComparator implements Comparator {

	public final int compare(Object obj, Object obj1) {
		ImageItem imageitem = (ImageItem) obj;
		ImageItem imageitem1 = (ImageItem) obj1;
		long time = new File(imageitem.imagePath).lastModified();
		long time1 = new File(imageitem1.imagePath).lastModified();
		if (time < time1) {
			// The older file sorts after the newer one.
			return 1;
		} else if (time > time1) {
			return -1;
		} else {
			return 0;
		}
	}
}
