/*
 * Posts a progress report to a callback. Both longs are narrowed to int, keeping their low 32
 * bits, and progress is passed first, max second.
 */
package unnamed;

import utility.FileCallback;

public final class ProgressRunnable implements Runnable
{
    private final FileCallback fileCallback;
    private final long progress;
    private final long max;

    public ProgressRunnable(FileCallback fileCallback, long progress, long max)
    {
        super();
        this.fileCallback = fileCallback;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run()
    {
        this.fileCallback.onProcessLongTask((int) this.progress, (int) this.max);
    }
}
