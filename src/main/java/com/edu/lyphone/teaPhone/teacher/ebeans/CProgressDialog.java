/*
 * Keeps one shared progress dialog with a loading animation, an optional message and an optional
 * auto timeout. Each createDialog overload reuses the current instance while it is showing and
 * otherwise builds a new one, choosing its cancel behaviour, a static Handler and a key listener;
 * the message and string-id overloads route to these. The static timeoutMillis set there is read
 * in onStart, which schedules a CProgressDialogTimeoutTask on a Timer, and dismiss cancels that
 * timer. dismissProgress closes the shared dialog and clears the instance and handler, so the next
 * createDialog builds afresh.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;

import java.util.Timer;

import unnamed.CloseDialogHandler;
import unnamed.ProgressErrorHandler;
import unnamed.CProgressDialogTimeoutTask;
import unnamed.SearchKeyBlocker;
import unnamed.SearchKeyFilter;
import unnamed.SearchKeyGuard;
import unnamed.ToastErrorHandler;

public class CProgressDialog extends Dialog {
    /**
     * Shared by all the static methods and by setMessage, so only one dialog exists at a time.
     */
    private static CProgressDialog instance = null;
    /**
     * Static, so a timeout applies to whichever dialog starts next; 0 disables the timer.
     */
    private static long timeoutMillis = 10000;

    private Context context = null;
    private Timer timer = null;
    /**
     * Replaced for each new dialog and set to null by dismissProgress, so getHandler may return
     * null.
     */
    private static Handler handler;

    private CProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public static Handler getHandler() {
        return handler;
    }


    /**
     * <p/>
     * 得到自定义的progressDialog
     *
     * @param context
     * @return
     */
    public static CProgressDialog createDialog(Context context) {
        // Unlike the other builders, this one leaves timeoutMillis as the previous call set it
        // (10000 at first). If a dialog is already showing, it is returned unchanged and the new
        // context is ignored.
        if (instance == null || (instance != null && !instance.isShowing())) {
            instance = new CProgressDialog(context);
            instance.setContentView(R.layout.dialog_customprogress);
            instance.getWindow().getAttributes().gravity = Gravity.CENTER;
            instance.setCancelable(false);

            handler = new ProgressErrorHandler(context);

            instance.setOnKeyListener(new SearchKeyBlocker());
        }
        return instance;
    }

    public static CProgressDialog createDialog(Context context, String message) {
        // Uses a 10000 ms timeout.
        return createDialog(context, message, 10000);
    }


    /**
     * <p/>
     * 得到自定义的progressDialog
     *
     * @param context
     * @param message
     * @return
     */
    public static CProgressDialog createDialog(Context context, String message, long dismissTimeoutMillis) {
        if (instance == null || (instance != null && !instance.isShowing())) {
            // The timeout is stored only when a new dialog is built; a showing dialog keeps its
            // running timer.
            timeoutMillis = dismissTimeoutMillis;

            instance = new CProgressDialog(context);
            instance.setContentView(R.layout.dialog_customprogress);
            instance.getWindow().getAttributes().gravity = Gravity.CENTER;

            // A null message leaves the layout's default text.
            if (message != null)
                instance.setMessage(message);

            instance.setCanceledOnTouchOutside(false);

            handler = new ToastErrorHandler(context);

            instance.setOnKeyListener(new SearchKeyFilter());
        }

        return instance;
    }

    public static CProgressDialog createDialog(Context context, int stringid, boolean cancleable, long timeoutMills) {
        // Resolves the string resource first, so context must be able to load stringid.
        return createDialog(context, context.getString(stringid), cancleable, timeoutMills);
    }


    /**
     * <p/>
     * 得到自定义的progressDialog
     *
     * @param context
     * @param message
     * @param cancelable Dialog是否能够被取消，比如点击手机上的返回按钮Dialog关
     * @return
     */
    public static CProgressDialog createDialog(Context context, String message, boolean cancelable, long dismissTimeoutMillis) {
        if (instance == null || (instance != null && !instance.isShowing())) {
            timeoutMillis = dismissTimeoutMillis;

            instance = new CProgressDialog(context);
            instance.setContentView(R.layout.dialog_customprogress);
            instance.getWindow().getAttributes().gravity = Gravity.CENTER;

            if (message != null)
                instance.setMessage(message);

            instance.setCancelable(cancelable);

            handler = new CloseDialogHandler(context);

            instance.setOnKeyListener(new SearchKeyGuard());
        }

        return instance;
    }


    public static CProgressDialog createDialog(Context context, int stringid) {
        return createDialog(context, context.getString(stringid));
    }

    public static CProgressDialog createDialog(Context context, int stringid, long timeoutMills) {
        return createDialog(context, context.getString(stringid), timeoutMills);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the frame animation on each focus change; the loading image's background must be
        // an AnimationDrawable or the cast throws.
        if (instance != null) {
            ((AnimationDrawable) ((ImageView) instance.findViewById(R.id.loadingImageView)).getBackground()).start();
        }
    }

    public CProgressDialog setTitile(String strTitle) {
        return instance;
    }

    /**
     * Writes into the shared instance's text view, which is not necessarily this object, and does
     * nothing if the layout has no message view.
     */
    public CProgressDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) instance
                .findViewById(R.id.id_tv_loadingmsg);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return instance;
    }

    /**
     * 关闭正在显示的对话框
     */
    public static void dismissProgress() {

        // Does nothing when no dialog is showing, so instance and handler remain set for a dialog
        // that was built but never shown; exceptions from dismiss are printed and swallowed.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
                handler = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Creates a new Timer on each start; dismiss cancels it, so a task not yet run is
        // discarded when the dialog closes.
        if (timeoutMillis != 0) {
            timer = new Timer();
            CProgressDialogTimeoutTask task = new CProgressDialogTimeoutTask(this);
            timer.schedule(task, timeoutMillis);
        }
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.dismiss();
    }
}
