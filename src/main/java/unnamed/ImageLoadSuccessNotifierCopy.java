/*
 * Delivers a loaded drawable like ImageLoadSuccessNotifier: when run, it hands the captured view,
 * drawable and position to the listener's onImageLoad.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;

public final class ImageLoadSuccessNotifierCopy implements Runnable {

    final SyncImageLoader loader;

    private final SyncImageLoader.OnImageLoadListener listener;
    private final View view;
    private final Drawable drawable;
    private final int position;

    public ImageLoadSuccessNotifierCopy(SyncImageLoader loader, SyncImageLoader.OnImageLoadListener listener,
                                        View view, Drawable drawable, int position) {
        this.loader = loader;
        this.listener = listener;
        this.view = view;
        this.drawable = drawable;
        this.position = position;
    }

    @Override
    public final void run() {
        // The load-enabled flag is checked at run time, so a result reaching this point while
        // loading is disabled is discarded rather than queued.
        if (SyncImageLoader.isLoadEnabled(loader)) {
            listener.onImageLoad(view, drawable, position);
        }
    }
}
