package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders path strings newest first by file modification time.
 */
public final class FileModifiedComparator implements Comparator<Object> {

	@Override
	public final int compare(Object o1, Object o2) {
		// The elements must be Strings, or the cast fails. A missing file reports 0 and so sorts
		// last.
		String file1 = (String) o1;
		String file2 = (String) o2;
		// 获取文件修改日期
		File f1 = new File(file1);
		File f2 = new File(file2);
		if (f1.lastModified() < f2.lastModified()) {
			return 1;
		} else if (f1.lastModified() == f2.lastModified()) {
			return 0;
		} else {
			return -1;
		}
	}

	public FileModifiedComparator() {}

}
