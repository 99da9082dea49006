/*
 * Click handler that opens the stored item's file as video by passing its path, a video MIME type
 * and the gallery activity to BaseUtility.openFile.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.GalleryActivity2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

import utility.BaseUtility;

public final class VideoOpenClickListener implements View.OnClickListener
{
    final GalleryActivity2 activity;
    private final ImageItem item;

    public VideoOpenClickListener(GalleryActivity2 activity, ImageItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        BaseUtility.openFile("video/*", this.item.imagePath, this.activity);
    }
}
