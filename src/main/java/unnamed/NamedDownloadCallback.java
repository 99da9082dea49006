/*
 * A progress callback whose dialog title is a file name taken from setInfo. It shows progress and
 * speed in a ProgressDialog and, on success, shows a centred toast with the full source path.
 * onProcessLongTask computes the percentage, kilobyte counts and average speed, and flags cancel
 * when the transfer is too slow; isCancel and setCancel share that flag. Without setInfo the title
 * prefix is empty and the toast shows "null" as the path.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.widget.Toast;

import com.alnotro.android.zoomer.R;

import java.io.File;
import java.util.Locale;

import utility.FileCallback;

/**
 * Progress Callback
 */
public final class NamedDownloadCallback extends FileCallback
{
    private final ProgressDialog dialog;
    private String actualUrl;
    private final Activity activity;

    /**
     * The downloader reads this through isCancel; it is raised by setCancel or by the stall check.
     */
    private boolean cancel;
    private int downloadSpeed;
    /**
     * This is set only in the constructor, so speed is the average since this callback was built.
     */
    private long lastDownLoadTime;
    private String faminame = "";

    public NamedDownloadCallback(ProgressDialog dialog, Activity activity)
    {
        super();
        this.cancel = false;
        this.lastDownLoadTime = 0;
        this.lastDownLoadTime = System.currentTimeMillis();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onProcessLongTask(int totalLen, int alreadyDownLen)
    {
        // For example, 2,621,440 of 5,242,880 bytes gives 0.5, so progress is 50.
        float antFloat = alreadyDownLen / (float) totalLen;
        int progress = (int) (antFloat * 100);
        String str_process_info = null;
        // 2,621,440 bytes is 2560 KB. At 1024 KB or more the count gets a thousands comma, giving
        // "2,560 kb/"; smaller counts print as they are.
        int nAlreadyDownLenK = alreadyDownLen / 1024;
        if ((nAlreadyDownLenK / 1024) > 0)
        {
            String strK = "";
            strK = nAlreadyDownLenK / 1000 + "," + String.format(Locale.US, "%03d", (nAlreadyDownLenK - (nAlreadyDownLenK / 1000) * 1000)) + " kb/";
            str_process_info = "    " + strK;
        } else
        {
            str_process_info = "    " + nAlreadyDownLenK + " kb / ";
        }

        // The total follows the same rule: 5,242,880 bytes is 5120 KB, shown as "5,120 kb".
        int nAlreadyDownLenM = totalLen / 1024;
        if ((nAlreadyDownLenM / 1024) > 0)
        {
            String strM = "";
            strM = nAlreadyDownLenM / 1000 + "," + String.format(Locale.US, "%03d", (nAlreadyDownLenM - (nAlreadyDownLenM / 1000) * 1000)) + " kb   ";
            str_process_info += strM;
        } else
        {
            str_process_info += nAlreadyDownLenM + " kb   ";
        }
        long nowTime = System.currentTimeMillis();
        int nowTime_interval = (int) ((nowTime - this.lastDownLoadTime) / 1000);
        // Skipped during the first whole second so the divisor is never zero; 2560 KB after 10 s
        // gives 256 kb/sec.
        if (nowTime_interval > 0)
        {
            this.downloadSpeed = nAlreadyDownLenK / nowTime_interval;
        }
        str_process_info += this.downloadSpeed + " kb/sec";

        // A download running past 15 s at under 30 KB/s on average is flagged for cancel; this
        // method never clears the flag.
        if ((nowTime_interval > 15) && (this.downloadSpeed < 30))
        {
            this.cancel = true;
        }

        // Nothing is shown until progress passes 10 percent, and the dialog closes at 100. Dialog
        // exceptions are swallowed here.
        if (this.dialog.isShowing() && (progress > 10))
        {
            try
            {
                this.dialog.setProgress(progress);
                this.dialog.setTitle(this.faminame + str_process_info);
                if (progress > 99)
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
        String msg = "下载地址:" + this.actualUrl;
        Toast toast = Toast.makeText(this.activity, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void onFailure(Throwable error)
    {
        this.dialog.dismiss();
        String msg = this.activity.getResources().getString(R.string.net_busy);
        Toast toast = Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void setInfo(String id, long size)
    {
        // A null id still sets actualUrl to null but keeps the earlier faminame.
        this.actualUrl = id;
        String fileFullName = "";
        if (id != null)
        {
            fileFullName = new File(id).getName();
            // A name longer than 8 characters keeps its first 5 characters plus its extension:
            // "lecture_notes.pdf" becomes "lectu....pdf", and "readme_file" becomes "readm...".
            if (fileFullName.length() > 8)
            {
                int i = fileFullName.lastIndexOf(".");
                if (i != -1)
                {
                    fileFullName = fileFullName.substring(0, 5) + "..." + fileFullName.substring(i);
                } else
                {
                    fileFullName = fileFullName.substring(0, 5) + "...";
                }
            }
            this.faminame = fileFullName;
        }
    }
}
