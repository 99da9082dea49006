/*
 * A dialog button handler that only sets the cancel flag on the given callback and stops nothing
 * itself; the flag takes effect wherever isCancel is read.
 */
package unnamed;

import android.content.DialogInterface;

import utility.FileCallback;

public final class CancelDownloadClickListener implements DialogInterface.OnClickListener
{
    private final FileCallback fileCallback;

    public CancelDownloadClickListener(FileCallback fileCallback)
    {
        super();
        this.fileCallback = fileCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.fileCallback.setCancel(true);
    }
}
