/*
 * Drives a ProgressDialog during a download, then opens the file or shows a busy toast.
 * onProcessLongTask turns byte counts into a percentage, a done/total kilobyte caption and an
 * average speed, and raises the cancel flag when the transfer is too slow. The same flag is set
 * through setCancel and read by the downloader through isCancel, and both outcome methods close
 * the dialog first.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.alnotro.android.zoomer.R;

import java.io.File;

import utility.BaseUtility;
import utility.FileCallback;

public final class DownloadProgressCallback extends FileCallback
{
    private final ProgressDialog dialog;
    private final String message;
    private final Activity activity;

    private boolean cancel;
    private int downloadSpeed;
    /**
     * This is set only in the constructor, so every speed is the average since construction.
     */
    private long lastDownLoadTime;

    public DownloadProgressCallback(ProgressDialog dialog, String message, Activity activity)
    {
        super();
        this.cancel = false;
        this.lastDownLoadTime = 0;
        this.lastDownLoadTime = System.currentTimeMillis();
        this.dialog = dialog;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void onProcessLongTask(int max, int progress)
    {
        // Float division: 3,500,000 of 10,000,000 bytes gives 0.35, so progressValue is 35. A max
        // of 0 gives NaN or infinity, which casts to 0 or Integer.MAX_VALUE.
        float antFloat = progress / (float) max;
        int progressValue = (int) (antFloat * 100);
        String str_process_info = null;
        // Counts of 1024 KB or more get a thousands comma: 3,500,000 bytes is 3417 KB and prints
        // as "3,417 kb/".
        int nAlreadyDownLenK = progress / 1024;
        if ((nAlreadyDownLenK / 1024) > 0)
        {
            String strK = "";
            strK = nAlreadyDownLenK / 1000 + "," + String.format(java.util.Locale.US, "%03d", nAlreadyDownLenK - (nAlreadyDownLenK / 1000) * 1000) + " kb/";
            str_process_info = "    " + strK;
        } else
        {
            str_process_info = "    " + nAlreadyDownLenK + " kb / ";
        }

        // The total is in kilobytes too: 10,000,000 bytes gives 9765, printed as "9,765 kb".
        int nAlreadyDownLenM = max / 1024;
        if ((nAlreadyDownLenM / 1024) > 0)
        {
            String strM = "";
            strM = nAlreadyDownLenM / 1000 + "," + String.format(java.util.Locale.US, "%03d", nAlreadyDownLenM - (nAlreadyDownLenM / 1000) * 1000) + " kb   ";
            str_process_info += strM;
        } else
        {
            str_process_info += nAlreadyDownLenM + " kb   ";
        }
        long nowTime = System.currentTimeMillis();
        // Whole seconds since construction. During the first second the speed keeps its old value,
        // 0 at start, so there is no division by zero. For example, 3417 KB after 7 s gives 488
        // kb/sec.
        int nowTime_interval = (int) ((nowTime - this.lastDownLoadTime) / 1000);
        if (nowTime_interval > 0)
        {
            this.downloadSpeed = nAlreadyDownLenK / nowTime_interval;
        }
        str_process_info += this.downloadSpeed + " kb/sec";

        // After more than 15 s, an average below 30 KB/s flags the download for cancel; this
        // method never clears the flag.
        if ((nowTime_interval > 15) && (this.downloadSpeed < 30))
        {
            this.cancel = true;
        }

        // The dialog is updated only above 10 percent and closes itself at 100; exceptions from
        // the dialog calls do not leave this method.
        if (this.dialog.isShowing() && (progressValue > 10))
        {
            try
            {
                this.dialog.setTitle(this.message + str_process_info);
                this.dialog.setProgress(progressValue);
                if (progressValue > 99)
                {
                    this.dialog.dismiss();
                }
            } catch (Exception e)
            {
            }
        }
    }

    @Override
    public final boolean isCancel()
    {
        return this.cancel;
    }

    @Override
    public final void setCancel(boolean cancel)
    {
        this.cancel = cancel;
    }

    @Override
    public final void onSuccess(File file)
    {
        this.dialog.dismiss();
        if ((file == null) || !file.exists())
        {
            return;
        }
        BaseUtility.openFile(file.getAbsolutePath(), this.activity);
    }

    @Override
    public final void onFailure(Throwable error)
    {
        this.dialog.dismiss();
        String msg = this.activity.getResources().getString(R.string.net_busy);
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
