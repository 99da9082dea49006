/*
 * Posts a progress report to a callback: progress is narrowed from long to int, keeping only its
 * low 32 bits, and is passed first, with max second.
 */
package unnamed;

import utility.FileCallback;

public final class MixedProgressRunnable implements Runnable
{
    private final FileCallback fileCallback;
    private final long progress;
    private final int max;

    public MixedProgressRunnable(FileCallback fileCallback, long progress, int max)
    {
        super();
        this.fileCallback = fileCallback;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run()
    {
        this.fileCallback.onProcessLongTask((int) this.progress, this.max);
    }
}
