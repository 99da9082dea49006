/*
 * Defers a failed-load report: when run, it passes the view and list position captured at
 * construction to the listener's onError.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;

public final class ImageLoadErrorNotifier implements Runnable {

    final SyncImageLoader loader;

    private final SyncImageLoader.OnImageLoadListener listener;
    private final View view;
    private final int position;

    public ImageLoadErrorNotifier(SyncImageLoader loader, SyncImageLoader.OnImageLoadListener listener, View view,
            int position) {
        this.loader = loader;
        this.listener = listener;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        // There is no isLoadEnabled check here, unlike the success notifier, so errors are
        // reported even while that flag is false.
        listener.onError(view, position);
    }
}
