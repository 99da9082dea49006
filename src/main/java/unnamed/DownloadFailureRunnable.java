/*
 * Wraps a download exception so FileDownloadThread can post the failure to its handler, where the
 * callback's onFailure runs on the handler's thread, not the worker thread.
 */
package unnamed;

import utility.FileCallback;

final class DownloadFailureRunnable implements Runnable
{
    final FileDownloadThread downloader;

    private final FileCallback fileCallback;
    private final Exception error;

    DownloadFailureRunnable(FileDownloadThread fileDownloadThread, FileCallback fileCallback, Exception e)
    {
        super();
        this.downloader = fileDownloadThread;
        this.fileCallback = fileCallback;
        this.error = e;
    }

    @Override
    public final void run()
    {
        this.fileCallback.onFailure(this.error);
    }
}
