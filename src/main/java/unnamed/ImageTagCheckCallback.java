package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;

/**
 * VideoGridViewAdapter中的回调.
 * 只有 url 与 ImageView 的 tag 一致时才设置图片
 */
public final class ImageTagCheckCallback implements ImageCallback {

    /**
     * The adapter.
     */
    final VideoGridViewAdapter adapter;

    /**
     * Instantiates a new image tag check callback.
     *
     * @param adapter the adapter
     */
    public ImageTagCheckCallback(VideoGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    /* (non-Javadoc)
     * @see com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback#imageLoad(android.widget.ImageView, android.graphics.Bitmap, java.lang.Object[])
     */
    @Override
    public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
        // A null view or bitmap only logs; the view is left unchanged.
        if (imageView != null && bitmap != null) {
            // params must hold at least one element, and the first must be a String or null, or
            // this throws.
            String url = (String) params[0];
            // Only applies when the view's tag still equals this url, so a late bitmap for an
            // earlier request doesn't overwrite a view now tagged with another url.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e(adapter.className, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.className, "callback, bmp null");
        }
    }
}
