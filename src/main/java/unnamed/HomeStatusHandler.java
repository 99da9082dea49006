/*
 * Sets the home fragment's video icon from messages. Code 1 with an object whose text is "on"
 * shows the pressed video image and "off" shows the normal one. Any other text or code leaves the
 * icon unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.homeFragment;

public final class HomeStatusHandler extends Handler {
    final homeFragment fragment;

    public HomeStatusHandler(homeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // For code 1, msg.obj must be non-null, because toString is called on it before
                // the comparison.
                if (msg.obj.toString().equals("on")) {
                    homeFragment.getVideoIcon(this.fragment).setImageResource(R.drawable.cloudtakevideopressed);
                    return;
                } else if (msg.obj.toString().equals("off")) {
                    homeFragment.getVideoIcon(this.fragment).setImageResource(R.drawable.cloudtakevideo);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
