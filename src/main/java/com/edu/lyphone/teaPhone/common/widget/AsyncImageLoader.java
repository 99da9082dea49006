/*
 * Loads Drawables from URLs in the background, with an optional url-keyed cache of soft
 * references. loadDrawable answers from the cache when it can and otherwise starts an
 * ImageLoadThread, whose result reaches the ImageCallback through ImageLoadedHandler. The helper
 * classes reach the cache and flag through the static accessors.
 */
package com.edu.lyphone.teaPhone.common.widget;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import unnamed.ImageLoadedHandler;
import unnamed.ImageLoadThread;

public class AsyncImageLoader {
    private HashMap<String, SoftReference<Drawable>> drawableCache;
    private boolean cacheEnabled = true;

    public static HashMap getCache(AsyncImageLoader loader) {
        return loader.drawableCache;
    }

    public static boolean isCacheEnabled(AsyncImageLoader loader) {
        return loader.cacheEnabled;
    }

    public AsyncImageLoader(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        if (cacheEnabled) {
            drawableCache = new HashMap<String, SoftReference<Drawable>>();
        }
    }

    public Drawable loadDrawable(final String imageUrl,
                                 final AsyncImageLoader.ImageCallback callback) {
        // When caching is off the map is null, and the flag check short-circuits before it is
        // touched.
        if (cacheEnabled && drawableCache.containsKey(imageUrl)) {
            Drawable drawable = drawableCache.get(imageUrl).get();
            // A soft reference the system has cleared yields null and falls through to a fresh
            // download.
            if (drawable != null)
                return drawable;
        }
        final ImageLoadedHandler handler = new ImageLoadedHandler(this, callback, imageUrl);
        ImageLoadThread imageLoadThread = new ImageLoadThread(this, imageUrl, handler);
        imageLoadThread.start();
        // Null means the image is on its way through the callback; a non-null return is the cached
        // image, and in that case the callback is not used.
        return null;
    }

    public static Drawable loadImageFromUrl(String url) {
        Drawable drawable = null;
        InputStream is = null;
        try {
            is = (InputStream) new URL(url).getContent();
            // Returns null from this method when the URL is malformed or reading fails, since both
            // exceptions are caught and drawable stays null.
            drawable = Drawable.createFromStream(is, "src");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    /***图像加载完毕后的回调接口*/
    public interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }
}
