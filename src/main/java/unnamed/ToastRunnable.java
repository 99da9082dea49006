/*
 * Shows a short toast with the given message, replacing any toast held in Util's shared slot.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ui.main.share.Util;

public final class ToastRunnable implements Runnable {

    private final Activity activity;
    private final String message;

    public ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Cancelling the previous toast first keeps rapid messages from queuing up, so only the
        // newest one stays shown.
        if (Util.getToast() != null) {
            Util.getToast().cancel();
            Util.setToast(null);
        }

        // 要显示的内容
        Util.setToast(Toast.makeText(activity, this.message, Toast.LENGTH_SHORT));
        Util.getToast().show();
    }
}
