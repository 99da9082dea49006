/*
 * Progress-display contract exposing an Android ProgressBar, progress updates, dismissal and a
 * cancel flag.
 */
package com.sysafen.edu.socket.interf;

import android.widget.ProgressBar;

public interface ProgressInterface {

    public void dismiss();

    public void setProgress(int i);

    public ProgressBar getProgressBar();

    public boolean isCancel();
}
