package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import java.io.File;
import java.util.Comparator;

/**
 * Orders ImageItems by the modified time of their files.
 */
public final class ImageFileTimeComparator
    implements Comparator
{

	public ImageFileTimeComparator()
	{
	}

	// Newest files first
	public final int compare(Object obj, Object obj1)
	{
		ImageItem imageitem = (ImageItem)obj;
		ImageItem imageitem1 = (ImageItem)obj1;
		File file = new File(imageitem.imagePath);
		File file1 = new File(imageitem1.imagePath);
		// A missing file reports lastModified 0, so it sorts last. Equal times compare as equal.
		if (file.lastModified() == file1.lastModified())
			return 0;
		if (file.lastModified() < file1.lastModified())
			return 1;
		return -1;
	}
}
