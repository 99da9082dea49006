/*
 * Deferred failed-load report that behaves like ImageLoadErrorNotifier: when run, it passes the
 * captured view and position to the listener's onError.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;

public final class ImageLoadErrorNotifierCopy implements Runnable {

    private final SyncImageLoader.OnImageLoadListener listener;
    final SyncImageLoader loader;

    private final int position;
    private final View view;

    public ImageLoadErrorNotifierCopy(SyncImageLoader loader, SyncImageLoader.OnImageLoadListener listener,
                                      View view, int position) {
        this.loader = loader;
        this.listener = listener;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        // Unlike the success notifiers, this skips the isLoadEnabled check, so the error is
        // delivered whatever that flag holds.
        listener.onError(view, position);
    }
}
