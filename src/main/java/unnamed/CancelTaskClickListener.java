/*
 * Raises the callback's cancel flag when the dialog button is pressed; any work that polls
 * isCancel is what actually ends the task.
 */
package unnamed;

import android.content.DialogInterface;

import utility.FileCallback;

public final class CancelTaskClickListener implements DialogInterface.OnClickListener
{
    private final FileCallback fileCallback;

    public CancelTaskClickListener(FileCallback fileCallback)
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
