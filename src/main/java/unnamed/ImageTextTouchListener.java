/*
 * Gives an ImageTextView's container pressed feedback. On ACTION_DOWN it sets the container's
 * background from getItemId, and on ACTION_UP from getItemType.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.view.ImageTextView;

public final class ImageTextTouchListener implements View.OnTouchListener {

    final ImageTextView view;

    public ImageTextTouchListener(ImageTextView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The view passed in is cast, not the stored field, so attaching this listener to any
            // other view type throws ClassCastException.
            ImageTextView.getContainer((ImageTextView) v).setBackgroundResource(ImageTextView.getItemId((ImageTextView) v));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ImageTextView.getContainer((ImageTextView) v).setBackgroundResource(ImageTextView.getItemType((ImageTextView) v));
        }

        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
