/*
 * Cancels a transfer by setting the callback's cancel flag from a dialog button, leaving it to the
 * code reading isCancel to stop the transfer.
 */
package unnamed;

import android.content.DialogInterface;

import utility.FileCallback;

public final class CancelTransferClickListener implements DialogInterface.OnClickListener
{
    private final FileCallback fileCallback;

    public CancelTransferClickListener(FileCallback fileCallback)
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
