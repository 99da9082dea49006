/*
 * Hands a file that was already complete in the cache to the callback's onSuccess, so
 * FileDownloadThread can post it to the handler instead of downloading it.
 */
package unnamed;

import java.io.File;

import utility.FileCallback;

final class CachedSuccessRunnable implements Runnable
{
    final FileDownloadThread downloader;

    private final FileCallback fileCallback;
    private final File file;

    CachedSuccessRunnable(FileDownloadThread fileDownloadThread, FileCallback fileCallback, File file)
    {
        super();
        this.downloader = fileDownloadThread;
        this.fileCallback = fileCallback;
        this.file = file;
    }

    @Override
    public final void run()
    {
        this.fileCallback.onSuccess(this.file);
    }
}
