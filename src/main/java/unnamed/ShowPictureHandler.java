/*
 * Steps the activity's picture flipper from messages. Code 1 shows the next child, code 2 shows
 * the previous one, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.ShowPictureActivity;

public final class ShowPictureHandler extends Handler {
    final ShowPictureActivity activity;

    public ShowPictureHandler(ShowPictureActivity showPictureActivity) {
        this.activity = showPictureActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ShowPictureActivity.flipperOf(this.activity).showNext();
                return;
            case 2:
                ShowPictureActivity.flipperOf(this.activity).showPrevious();
                return;
            default:
                return;
        }
    }
}
