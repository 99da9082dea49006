/*
 * A do-nothing callback for callers that need a FileCallback but want no progress, success or
 * failure handling; isCancel returns a private flag that starts false.
 */
package unnamed;

import java.io.File;

import utility.FileCallback;

public final class NullFileCallback extends FileCallback
{
    private boolean cancel;

    public NullFileCallback()
    {
        super();
        this.cancel = false;
    }

    @Override
    public final void onProcessLongTask(int totalLen, int alreadyDownLen)
    {
    }

    @Override
    public final boolean isCancel()
    {
        return this.cancel;
    }

    @Override
    public final void onSuccess(File file)
    {
    }

    @Override
    public final void onFailure(Throwable error)
    {
    }
}
