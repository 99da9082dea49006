package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders entries by the last-modified time of the file at each uri.
 */
public final class VideoListModifiedTimeComparator implements Comparator {
    VideoListModifiedTimeComparator() {
    }

    // Newest file first
    @Override
    public final int compare(Object first, Object second) {
        BitmapEntity entity1 = (BitmapEntity) first;
        BitmapEntity entity2 = (BitmapEntity) second;
        long firstModified = new File(entity1.getUri()).lastModified();
        // Returns 1 when the first file is older, -1 when it is newer, and 0 when both times match.
        // A missing file reports 0 and sorts last.
        return Long.compare(new File(entity2.getUri()).lastModified(), new File(entity1.getUri()).lastModified());
    }
}
