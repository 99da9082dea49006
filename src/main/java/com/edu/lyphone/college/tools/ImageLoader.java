/*
 * Shows images from URLs in views through three tiers: a soft-reference memory cache, files from
 * FileCache, then the network. DisplayImage records the URL each view was last asked to show. It
 * then paints a memory-cached bitmap at once, or shows a placeholder and submits a load job to a
 * five-thread pool. getBitmap exposes the disk-then-network load, and isViewStale compares a
 * task's URL with the view's latest one. A single instance is built lazily on the application
 * context.
 */
package com.edu.lyphone.college.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ImageLoadJob;
import unnamed.ImageTask;

public class ImageLoader{
	public MemoryCache memoryCache = new MemoryCache();
	/**
	 * Weak keys let views that are no longer referenced drop out. Each view maps only to its most
	 * recent URL, which is what isViewStale checks against.
	 */
	private Map<View,String> viewUrls=Collections.synchronizedMap(new WeakHashMap<View,String>());
 
	ExecutorService executor; 
	FileCache fileCache;

	// drawable resource shown while an image is loading
	final int placeholderResId = R.drawable.objectnull;

	private static ImageLoader instance;
	
	private ImageLoader(Context context) {
		fileCache = new FileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * Creates the instance on first call using the application context, so the loader does not
	 * hold on to any activity.
	 */
	public static ImageLoader getImageLoader() {
		if (instance == null)
			instance = new ImageLoader(CollegeApp.getInstance().getApplicationContext());
		return instance;
	}

	public void DisplayImage(String url, View view) {
		// Recorded before any loading starts, so a job still running for an earlier URL on this
		// view can be recognised as stale.
		viewUrls.put(view, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			if(view instanceof ImageView)
				((ImageView)view).setImageBitmap(bitmap);
			else
				view.setBackground(new BitmapDrawable(bitmap));
		} else {
			ImageTask item = new ImageTask(this, url, view);
			executor.submit(new ImageLoadJob(this, item));
			if(view instanceof ImageView)
				((ImageView)view).setImageResource(placeholderResId);
			else
				view.setBackgroundResource(placeholderResId);
		}
	}

	public static Bitmap getBitmap(ImageLoader loader, String url) {
 
		return loader.loadBitmap(url);
	}

	/**
	 * Tries the cached file first and downloads only when decoding it yields null. The downloaded
	 * bytes are written to the cache file, then decoded from that file. The result is not put into
	 * memoryCache here.
	 */
	private Bitmap loadBitmap(String url) {
		File f = fileCache.getFile(url);

		// from SD cache
		Bitmap b = decodeFile(f);
		if (b != null)
			return b;

		// from web
		try {
			Bitmap bitmap = null;
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();

			// Each timeout is 30 seconds, for connecting and for reading.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			try {
				OutputStream os = new FileOutputStream(f);
				try {
					Utils.CopyStream(is, os);
				} finally {
					os.close();
				}
			} finally {
				is.close();
				conn.disconnect();
			}
			bitmap = decodeFile(f);
			return bitmap;
		} catch (Exception ex) {
			ex.printStackTrace();
			// A copy cut short is not left in the cache, where it would be decoded from then on.
			f.delete();
			return null;
		}
	}

	// decodes image and scales it to reduce memory consumption
	private static Bitmap decodeFile(File f) {
		// The first pass sets inJustDecodeBounds, which reads only the dimensions and allocates no
		// pixels. That is why the file is opened twice.
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(stream1, null, o);
			} finally {
				stream1.close();
			}

			// Find the correct scale value. It should be the power of 2.
			int width_tmp=o.outWidth, height_tmp=o.outHeight;

			// The scale doubles while both halved sides stay at least 70. Example: for 500x300, it
			// goes to 250x150 (scale 2), then 125x75 (scale 4), and stops there because 62 is
			// under 70.
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < 70 || height_tmp / 2 < 70) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=scale;
			FileInputStream stream2 = new FileInputStream(f);
			try {
				return BitmapFactory.decodeStream(stream2, null, o2);
			} finally {
				stream2.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return null;
	}

	// true when the task's view has since been bound to another url
	public final boolean isViewStale(ImageTask imageTask) {
		// A null entry means the view was collected or never registered, and it also counts as
		// stale.
		String tag=viewUrls.get(imageTask.view);
		return tag==null || !tag.equals(imageTask.url);
	}

	/**
	 * Clears both tiers. Bitmaps already set on views are unaffected.
	 */
	public void clearCache() {
		memoryCache.clear();
		fileCache.clear();
	}

	public File getFile(String url) {
		if(fileCache!=null)
			return fileCache.getFile(url);
		return null;
	}
}
