/*
 * Negative-button handler for the upgrade dialog: declining runs the skip action, the same step
 * VersionCheckTask takes when there is nothing to offer.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelUpgradeClickListener implements DialogInterface.OnClickListener
{
    final VersionCheckTask task;

    private final Runnable skipCheck;

    CancelUpgradeClickListener(VersionCheckTask task, Runnable skipCheck)
    {
        super();
        this.task = task;
        this.skipCheck = skipCheck;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.skipCheck.run();
    }
}
