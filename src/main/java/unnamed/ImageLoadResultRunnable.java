/*
 * Applies a loaded bitmap to the view of an ImageTask unless the loader reports that view as
 * stale. A null bitmap yields the placeholder drawable instead. An ImageView gets the image as its
 * content, and any other view gets it as its background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.tools.ImageLoader;

public final class ImageLoadResultRunnable implements Runnable {

    final ImageLoader loader;

    Bitmap bitmap;
    ImageTask holder;

    public ImageLoadResultRunnable(ImageLoader loader, Bitmap bitmap, ImageTask holder) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // For a stale view nothing changes at all, not even the placeholder, so the view keeps
        // whatever it already shows.
        if (!loader.isViewStale(holder)) {
            if (bitmap != null) {
                if (holder.view instanceof ImageView) {
                    ((ImageView) holder.view).setImageBitmap(bitmap);
                } else {
                    // Views that are not ImageViews can only take the bitmap as a background
                    // drawable.
                    holder.view.setBackground(new BitmapDrawable(bitmap));
                }
            } else {
                // 设置一个默认图片
                if (holder.view instanceof ImageView) {
                    ((ImageView) holder.view).setImageResource(R.drawable.objectnull);
                } else {
                    holder.view.setBackgroundResource(R.drawable.objectnull);
                }
            }
        }
    }
}
