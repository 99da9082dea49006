/*
 * Indeterminate spinner dialog, titled with the app name and not cancelable, that runs a timeout
 * while it is shown. onStart schedules a ProgressTimeoutTask on a Timer after timeout
 * milliseconds, and onStop cancels it. The three constructors differ in the timeout and in which
 * handler class they install, and that handler is exposed through getHandler for the timeout task
 * and other helpers.
 */
package com.edu.lyphone.teaPhone.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.util.Timer;

import unnamed.ProgressDismissHandler;
import unnamed.ProgressTimeoutTask;
import unnamed.ProgressToastHandler;
import unnamed.ProgressToastHandler2;

import yjx.main.SystemConfig;

public class KNetProgressDialog extends ProgressDialog {
    public static final String TAG = "ProgressDlg";
    /**
     * Defaults to 60000 ms; zero disables the timer.
     */
    private long timeout = 60 * 1000;
    private Timer timer = null;
    private Handler handler;

    public KNetProgressDialog(Context context, String message) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setTitle(SystemConfig.getAppName(context));
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
        // The one-argument form keeps the 60 s default and installs ProgressToastHandler.
        handler = new ProgressToastHandler(this);
    }

    public KNetProgressDialog(Context context, String message, long timeout) {
        super(context);
        this.timeout = timeout;
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setTitle(SystemConfig.getAppName(context));
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
        handler = new ProgressToastHandler2(this);
    }

    /**
     * notUse is never read; it only tells this constructor apart from the two-argument one, which
     * installs ProgressToastHandler2, so that a ProgressDismissHandler is installed instead.
     */
    public KNetProgressDialog(Context context, String message, long timeout, int notUse) {
        super(context);
        this.timeout = timeout;
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setTitle(SystemConfig.getAppName(context));
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
        handler = new ProgressDismissHandler(this);
    }

    public static Handler getHandler(KNetProgressDialog progressBar) {
        return progressBar.handler;
    }

    /**
     * 安全的关闭该对话框
     */
    public static void dismissSafely(KNetProgressDialog dialog) {
        try {
            // Checks for null and for the dialog actually being shown, and any exception from
            // dismiss is printed rather than thrown.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see android.app.ProgressDialog#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        // A new Timer is made on each start, so a dialog shown again gets a fresh timeout.
        if (timeout != 0) {
            timer = new Timer();
            timer.schedule(new ProgressTimeoutTask(this), timeout);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending task so that a dialog closed in time never times out, and clears the
        // field for the next onStart.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
