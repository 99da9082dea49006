package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.utlis.SyncImageLoader;

/**
 * Loads one image for a list position. While loading is disabled, it first blocks on the loader's
 * lock.
 */
public final class SyncImageLoadTask implements Runnable {

    final SyncImageLoader loader;

    private final SyncImageLoader.OnImageLoadListener listener;
    private final String path;
    private final View view;
    private final int position;

    public SyncImageLoadTask(SyncImageLoader loader, String path, View view, int position,
            SyncImageLoader.OnImageLoadListener listener) {
        this.loader = loader;
        this.path = path;
        this.view = view;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Waits once on the lock, so re-enabling must notify that lock. The flag is checked while
        // holding the lock, so a notify cannot come between the check and the wait. After an
        // interrupt, the load still proceeds.
        synchronized (SyncImageLoader.getLock(loader)) {
            if (false == SyncImageLoader.isLoadEnabled(loader)) {
                try {
                    SyncImageLoader.getLock(loader).wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        SyncImageLoader.loadAndPost(loader, this.path, this.view, this.position, listener);
    }
}
