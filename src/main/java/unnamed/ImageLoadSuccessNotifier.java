/*
 * Delivers a loaded drawable to the listener's onImageLoad, together with the view and position
 * captured at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;

public final class ImageLoadSuccessNotifier implements Runnable {

    final SyncImageLoader loader;

    private final SyncImageLoader.OnImageLoadListener listener;
    private final View view;
    private final Drawable drawable;
    private final int position;

    public ImageLoadSuccessNotifier(SyncImageLoader loader, SyncImageLoader.OnImageLoadListener listener,
            View view, Drawable drawable, int position) {
        this.loader = loader;
        this.listener = listener;
        this.view = view;
        this.drawable = drawable;
        this.position = position;
    }

    @Override
    public final void run() {
        // The flag is read when the runnable runs, not when it is built, so a result that arrives
        // while loading is disabled is dropped and never delivered later.
        if (SyncImageLoader.isLoadEnabled(loader)) {
            listener.onImageLoad(view, drawable, position);
        }
    }
}
