/*
 * Fetches one file off the main thread and reports the result by posting a runnable to
 * AsynFileHelper.handler, so the callback runs on that handler's thread. The url also serves as a
 * key in AsynFileHelper's shared queue, which keeps two threads from fetching the same url at
 * once; the url is added before fetching and removed after success or failure. A cached file
 * counts only if its length equals totalSize. When block download is enabled, a failed or short
 * block transfer falls back to a plain url download.
 */
package unnamed;

import com.esotericsoftware.minlog.Log;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.edu.socket.utils.NetworkRegister;
import com.sysafen.tools.ErrorUtility;

import java.io.File;

import utility.AsynFileHelper;
import utility.FileCallback;

/**
 * Downloads a file: from the cache if complete there, else in blocks from the
 * server's file port, falling back to the plain url.
 */
public final class FileDownloadThread extends Thread
{
    /**
     * This is the key in the shared in-progress queue as well as the source for the plain
     * download.
     */
    private final String url;
    private final String cacheKey;
    private final long totalSize;
    private final boolean supportBlockDown;
    private final String target;
    private final FileCallback fileCallback;

    public FileDownloadThread(String fileUrl, String cacheKey, long totalSize, boolean supportBlockDown, String target,
            FileCallback fileCallback)
    {
        super();
        this.url = fileUrl;
        this.cacheKey = cacheKey;
        this.totalSize = totalSize;
        this.supportBlockDown = supportBlockDown;
        this.target = target;
        this.fileCallback = fileCallback;
    }

    @Override
    public final void run()
    {
        // Another thread already holds this url, so this one only logs and the callback is never
        // called.
        if (AsynFileHelper.getQueue(AsynFileHelper.getInstance()).contains(this.url))
        {
            Log.info("AsynFileHelper", "DOWNLOAD CANCLE:the file with specific url is downloading");
        } else
        {
            File file = AsynFileHelper.getFileCache(this.cacheKey);
            // A cached copy of the wrong size, such as a partial one, is ignored and fetched
            // again.
            if ((file != null) && file.exists() && (file.length() == this.totalSize))
            {
                AsynFileHelper.handler.post(new CachedSuccessRunnable(this, this.fileCallback, file));
            } else
            {
                AsynFileHelper.getQueue(AsynFileHelper.getInstance()).add(this.url);
                try
                {
                    if (this.supportBlockDown)
                    {
                        try
                        {
                            File blockFile = AsynFileHelper.downloadFileInBlock(ClientSocketUtil.ServerIP(),
                                    NetworkRegister.filePort, this.cacheKey, this.target, this.totalSize, -1,
                                    this.fileCallback);
                            // A short file, a missing file or a null result all end in the catch,
                            // which logs the error and retries over the url.
                            if (blockFile.exists() && (blockFile.length() == this.totalSize))
                            {
                                file = blockFile;
                            } else
                            {
                                throw new Exception("download interrupted!");
                            }
                        } catch (Exception e)
                        {
                            ErrorUtility.writeErrorLog(e);
                            file = AsynFileHelper.downloadFileFromUrl(this.url, this.target, this.fileCallback);
                        }
                    } else
                    {
                        file = AsynFileHelper.downloadFileFromUrl(this.url, this.target, this.fileCallback);
                    }
                    // The file from either download is recorded under cacheKey before success is
                    // posted, so a later run with the same key and size is served from the cache.
                    AsynFileHelper.addFileCache(this.cacheKey, file.getAbsolutePath());
                    AsynFileHelper.handler.post(new DownloadSuccessRunnable(this, this.fileCallback, file));
                } catch (Exception e)
                {
                    ErrorUtility.writeErrorLog(e);
                    AsynFileHelper.handler.post(new DownloadFailureRunnable(this, this.fileCallback, e));
                }
                AsynFileHelper.getQueue(AsynFileHelper.getInstance()).remove(this.url);
            }
        }
    }
}
