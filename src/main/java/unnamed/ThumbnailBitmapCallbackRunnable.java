package unnamed;

import android.widget.ImageView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.BitmapCache.ImageCallback;

/**
 * Runnable that passes the owner's bitmap, with the target view and path, to the callback. The
 * bitmap is read when run, not when built.
 */
final class ThumbnailBitmapCallbackRunnable implements Runnable {
    final ThumbnailBitmapThread owner;
    private final ImageCallback callback;
    private final String path;
    private final ImageView view;

    ThumbnailBitmapCallbackRunnable(ThumbnailBitmapThread owner, ImageCallback callback, ImageView view, String path) {
        this.owner = owner;
        this.callback = callback;
        this.view = view;
        this.path = path;
    }

    @Override
    public final void run() {
        this.callback.imageLoad(this.view, this.owner.bitmap, this.path);
    }
}
