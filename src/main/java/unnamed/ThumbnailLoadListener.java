/*
 * Receives the results of thumbnail loads for a video list. On success or error it puts a bitmap
 * into the row's publish_video_image view. It also stores that same bitmap on the adapter item at
 * the given index, so the item keeps the thumbnail that is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.VideodetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader.OnImageLoadListener;

public final class ThumbnailLoadListener implements OnImageLoadListener {
    final VideodetailListviewAdapter adapter;

    public ThumbnailLoadListener(VideodetailListviewAdapter videodetailListviewAdapter) {
        this.adapter = videodetailListviewAdapter;
    }

    @Override
    public final void onImageLoad(View v, Drawable drawable, int index) {
        ((ImageView) v.findViewById(R.id.publish_video_image)).setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        // The drawable must be a BitmapDrawable, or the cast throws.
        this.adapter.getItem(index).setUri_thumb(((BitmapDrawable) drawable).getBitmap());
    }

    @Override
    public final void onError(View v, int index) {
        // Fall back to a default thumbnail resource
        Bitmap bitmap = BitmapFactory.decodeResource(VideodetailListviewAdapter.getContext(this.adapter).getResources(), R.drawable.itemvideo);
        ((ImageView) v.findViewById(R.id.publish_video_image)).setImageBitmap(bitmap);
        // The fallback bitmap is decoded again on each error, using the adapter's context
        // resources.
        this.adapter.getItem(index).setUri_thumb(bitmap);
    }
}
