/*
 * Turns a long press detected by a GestureDetector into a long click on the view held by the
 * PhotoViewAttacher's reference. This happens only when the attacher has a long click listener
 * set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoViewAttacher;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher attacher;

    public LongPressListener(PhotoViewAttacher photoViewAttacher) {
        this.attacher = photoViewAttacher;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (PhotoViewAttacher.getLongClickListener(this.attacher) != null) {
            PhotoViewAttacher.getLongClickListener(this.attacher).onLongClick((View) PhotoViewAttacher.getImageViewReference(this.attacher).get());
        }
    }
}
