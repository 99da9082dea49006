/*
 * Orders ImageItems by the last-modified time of the files at their imagePath, with equal times
 * comparing as 0.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.io.File;
import java.util.Comparator;

public final class ImageFileTimeComparator
    implements Comparator
{

	public ImageFileTimeComparator()
	{
	}

	// Newest files first
	public final int compare(Object first, Object second)
	{
		// For example, times 200 and 100 give -1, so the newer item sorts first. Missing files
		// report a time of 0 and so sort after existing ones.
		ImageItem firstItem = (ImageItem)first;
		ImageItem secondItem = (ImageItem)second;
		File firstFile = new File(firstItem.imagePath);
		File secondFile = new File(secondItem.imagePath);
		if (firstFile.lastModified() == secondFile.lastModified())
			return 0;
		if (firstFile.lastModified() < secondFile.lastModified())
			return 1;
		return -1;
	}
}
