/*
 * Orders file path strings newest first by last-modified time. An older first path returns 1,
 * equal times return 0 and a newer one returns -1. Any element that is not a String fails the
 * cast.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator<Object> {

	@Override
	public final int compare(Object o1, Object o2) {
		String firstPath = (String) o1;
		String secondPath = (String) o2;
		// 获取文件修改日期
		File firstFile = new File(firstPath);
		File secondFile = new File(secondPath);
		if (firstFile.lastModified() < secondFile.lastModified()) {
			return 1;
		} else if (firstFile.lastModified() == secondFile.lastModified()) {
			return 0;
		} else {
			return -1;
		}
	}

	public FileModifiedComparator() {}

}
