package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader.OnImageLoadListener;

/**
 * VideoGridViewAdapter中的监听器.
 * 视频封面加载监听器
 */
public final class ImageLoadListener implements OnImageLoadListener {

    /**
     * The adapter.
     */
    final VideoGridViewAdapter adapter;

    /**
     * Instantiates a new image load listener.
     *
     * @param adapter the adapter
     */
    public ImageLoadListener(VideoGridViewAdapter adapter) {
        // Both callbacks look up the cell's picture (dymc_video_item_image) in the given view and
        // cast adapter.getItem(i) to ImageItem, so i must index an ImageItem.
        this.adapter = adapter;
    }

    /* (non-Javadoc)
     * @see com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader.OnImageLoadListener#onImageLoad(android.view.View, android.graphics.drawable.Drawable, int)
     */
    @Override
    public void onImageLoad(View view, Drawable drawable, int i) {
        ((ImageView) view.findViewById(R.id.dymc_video_item_image)).setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        ((ImageItem) adapter.getItem(i)).setBitmap(((BitmapDrawable) drawable).getBitmap());
    }

    /* (non-Javadoc)
     * @see com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader.OnImageLoadListener#onError(android.view.View, int)
     */
    @Override
    public void onError(View view, int i) {
        // On error the item's previously stored bitmap, possibly null, is shown again and written
        // back unchanged. A failed load keeps the old thumbnail or clears the image when none was
        // stored.
        Bitmap bitmap = ((ImageItem) adapter.getItem(i)).getBitmap();
        ((ImageView) view.findViewById(R.id.dymc_video_item_image)).setImageBitmap(bitmap);
        ((ImageItem) adapter.getItem(i)).setBitmap(bitmap);
    }
}
