/*
 * Loads Bitmaps from URLs in the background, downsampled by a fixed sample size, with an optional
 * url-keyed cache of soft references. loadDrawable answers from the cache when it can and
 * otherwise starts a PFImageLoadThread, whose result reaches the PFImageCallback through
 * ImageLoadHandler. The helper classes read the cache, flag and sample size through the static
 * accessors.
 */
package com.edu.lyphone.teaPhone.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import unnamed.ImageLoadHandler;
import unnamed.PFImageLoadThread;

public class PFAsyncImageLoader {
    private HashMap<String, SoftReference<Bitmap>> bitmapCache;
    private boolean cacheEnabled = true;
    private int sampleSize;

    public static HashMap getCache(PFAsyncImageLoader loader) {
        return loader.bitmapCache;
    }

    public static boolean isCacheEnabled(PFAsyncImageLoader loader) {
        return loader.cacheEnabled;
    }

    public static int getSampleSize(PFAsyncImageLoader loader) {
        return loader.sampleSize;
    }

    public PFAsyncImageLoader(boolean cacheEnabled, int sampleSize) {
        this.sampleSize = sampleSize;
        this.cacheEnabled = cacheEnabled;
        if (cacheEnabled) {
            bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        }
    }

    public Bitmap loadDrawable(final String imageUrl, final PFAsyncImageLoader.PFImageCallback callback) {
        // When caching is off the map is null and is never touched, because the flag check comes
        // first.
        if (cacheEnabled && bitmapCache.containsKey(imageUrl)) {
            Bitmap bitmap = bitmapCache.get(imageUrl).get();
            // A cleared soft reference falls through to a new download.
            if (bitmap != null)
                return bitmap;
        }
        final ImageLoadHandler handler = new ImageLoadHandler(this, callback, imageUrl);
        PFImageLoadThread imageLoadThread = new PFImageLoadThread(this, imageUrl, handler);
        imageLoadThread.start();
        // Null means the bitmap will arrive through the callback, and a non-null return means the
        // callback is not used.
        return null;
    }

    public static Bitmap loadImageFromUrl(String url, int samplesize) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = (InputStream) new URL(url).getContent();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height, so one sixteenth of
            // the pixels.
            options.inSampleSize = samplesize;
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not loading worked; if the stream was never opened, is is null and the
        // resulting exception is swallowed by this catch, so the method still returns null.
        try {
            is.close();
        } catch (Exception e) {

        }
        return bitmap;
    }

    /***图像加载完毕后的回调接口*/
    public interface PFImageCallback {
        public void imageLoaded(Bitmap bitmap, String imageUrl);
    }
}
