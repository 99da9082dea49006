/*
 * Orders BitmapEntity objects newest first by the last-modified time of the file at each entity's
 * URI.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;

import java.io.File;
import java.util.Comparator;

public final class ModifiedTimeComparator implements Comparator<Object> {
	@Override
	public final int compare(Object object1, Object object2) {
		BitmapEntity o1 = (BitmapEntity) object1;
		BitmapEntity o2 = (BitmapEntity) object2;
		new File(o1.getUri()).lastModified();

		// An older o1 returns 1 and sorts after o2, e.g. times 100 and 200 put 200 first; a
		// missing file reads as 0 and sorts last.
		if (new File(o1.getUri()).lastModified() < new File(o2.getUri()).lastModified()) {
			return 1;
		} else if (new File(o1.getUri()).lastModified() == new File(o2.getUri()).lastModified()) {
			return 0;
		} else {
			return -1;
		}
	}

	ModifiedTimeComparator() {
	}
}
