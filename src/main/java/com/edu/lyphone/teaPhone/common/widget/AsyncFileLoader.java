/*
 * Downloads remote files to local paths, either blocking through downloadFileFromUrl or on a new
 * AsyncFileDownloadThread whose result comes back through FileLoadedHandler to a FileCallback. A
 * single shared instance is handed out by getInstance, and each call to it resets the cache flag
 * for every user of that instance. The url-keyed map of soft references is exposed to the helper
 * classes through static accessors.
 */
package com.edu.lyphone.teaPhone.common.widget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import unnamed.AsyncFileDownloadThread;
import unnamed.FileLoadedHandler;

public class AsyncFileLoader {
    /**
     * Holds soft references, so the system may clear an entry under memory pressure and get() on
     * it then returns null.
     */
    private HashMap<String, SoftReference<File>> cache;
    private boolean needCache = true;
    private static AsyncFileLoader instance;

    public static void setCache(AsyncFileLoader loader, HashMap cache) {
        loader.cache = cache;
    }

    public static HashMap<String, SoftReference<File>> getCache(AsyncFileLoader loader) {
        return loader.cache;
    }

    public static boolean isCacheEnabled(AsyncFileLoader loader) {
        return loader.needCache;
    }

    /***是否需要对请求的文件进行缓存处理*/
    public boolean isNeedCache() {
        return needCache;
    }
    /***是否需要对请求的文件进行缓存处理*/
    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
        // Turning caching off keeps the existing map, so turning it back on reuses its entries.
        if (needCache && cache == null) {
            cache = new HashMap<String, SoftReference<File>>();
        }
    }

    private AsyncFileLoader(boolean isNeedCache) {
        this.needCache = isNeedCache;
        if (needCache) {
            cache = new HashMap<String, SoftReference<File>>();
        }
    }

    public static AsyncFileLoader getInstance() {
        if (instance == null) {
            instance = new AsyncFileLoader(true);
        }
        // Runs on every call, so the no-argument form always re-enables caching even if an earlier
        // caller turned it off.
        instance.setNeedCache(true);
        return instance;
    }

    public static AsyncFileLoader getInstance(boolean isNeedCache) {
        if (instance == null) {
            instance = new AsyncFileLoader(isNeedCache);
        }
        // The latest caller's flag wins for the whole shared instance.
        instance.setNeedCache(isNeedCache);
        return instance;
    }

    /***
     * 异步下载文件
     *
     * @param url  要下载文件的远程地址URL
     * @param path 要保存到的本地地址PATH
     * @param callback 下载完成后的回调
     * @return 始终返回null，下载的文件通过回调返回
     */
    public File downloadFile(final String url, final String path, final AsyncFileLoader.FileCallback callback) {
        // The handler gets the callback and url, and the thread gets this loader, so the result
        // can reach the callback together with the url it was requested for.
        FileLoadedHandler handler = new FileLoadedHandler(this, callback, url);
        AsyncFileDownloadThread downloadThread = new AsyncFileDownloadThread(this, url, path, handler);
        downloadThread.start();
        // Always null; the caller must wait for fileLoaded.
        return null;
    }

    /**
     * Blocking download. It returns the File for path even when the download fails; in that case
     * the file is removed, so exists() returns false.
     */
    public static File downloadFileFromUrl(String url, String path) {
        File file = new File(path);
        // Set only after the whole stream has been copied, so any exception leaves it false.
        boolean completed = false;
        InputStream input = null;
        FileOutputStream fos = null;
        try {
            URL url1 = new URL(url);
            input = url1.openStream();
            fos = new FileOutputStream(file);
            int byteNum = 0;
            // Copies 256 bytes at a time; read returns -1 at end of stream, which ends the loop.
            byte bt[] = new byte[256];
            while ((byteNum = input.read(bt)) != -1) {
                fos.write(bt, 0, byteNum);
            }
            completed = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) input.close();
                if (fos != null) fos.close();
            } catch (IOException e) {

            }
        }
        // The partial file is deleted only when the output stream was opened; a failure before
        // that, such as a bad URL, leaves whatever is at path untouched, so exists() can still be
        // true.
        if (!completed && fos != null) {
            file.delete();
        }
        return file;
    }

    /***文件下载完毕后的回调接口*/
    public interface FileCallback {
        public void fileLoaded(File file, String url);
    }
}
