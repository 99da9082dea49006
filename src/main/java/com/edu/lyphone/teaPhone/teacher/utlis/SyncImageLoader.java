/*
 * Loads images and video thumbnails away from the caller's thread. loadImage posts a
 * SyncImageLoadTask to a RunInOtherThread worker that is started when the loader is constructed.
 * loadAndPost fetches a drawable, caches it and posts a success or error notifier to the handler
 * of the thread that created the loader. Drawables are kept in a soft-reference map keyed by path,
 * and remote images are also cached as files on external storage. The lock object and the
 * loadEnabled flag are exposed through static getters.
 */
package com.edu.lyphone.teaPhone.teacher.utlis;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Thumbnails;
import android.view.View;

import com.tencent.mm.algorithm.MD5;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

import unnamed.ImageLoadErrorNotifier;
import unnamed.ImageLoadErrorNotifierCopy;
import unnamed.ImageLoadSuccessNotifier;
import unnamed.ImageLoadSuccessNotifierCopy;
import unnamed.SyncImageLoadTask;

import utility.BaseUtility;

/**
 * 
 * 异步加载图片
 */

public class SyncImageLoader
{
	/**
	 * Monitor that unlock notifies; obtained through getLock.
	 */
	private Object lock = new Object();

	private boolean loadEnabled = true;

	private boolean loadPaused = true;

	private int loadLimitMin = 0;

	private int loadLimitMax = 0;

	public interface OnImageLoadListener
	{
		public void onImageLoad(View t, Drawable drawable, int position);

		public void onError(View t, int position);
	}

	/**
	 * Created on the thread that constructs the loader, so notifiers posted to it run on that
	 * thread.
	 */
	final Handler mainHandler = new Handler();

	// 得到图片后，为了节省内存我们使用SoftReference
	private HashMap<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();

	RunInOtherThread loaderThread = new RunInOtherThread();
	{
		// Started during construction; loadImage's getHandler call only waits until the worker has
		// created its handler.
		loaderThread.start();
	}

	public static Object getLock(SyncImageLoader loader)
	{
		return loader.lock;
	}

	public static boolean isLoadEnabled(SyncImageLoader loader)
	{
		return loader.loadEnabled;
	}

	public void setLoadLimit(int firstVisiableItem, int visibleItemCount)
	{
		// The pair is stored only when the first value does not exceed the second; otherwise the
		// previous limits stay.
		if (firstVisiableItem <= visibleItemCount)
		{
			loadLimitMin = firstVisiableItem;
			loadLimitMax = visibleItemCount;
		}
	}

	public void restore()
	{
		loadEnabled = true;
		loadPaused = true;
	}

	public void lock()
	{
		// Clears both flags; unlock sets only loadEnabled back to true, while restore sets both.
		loadEnabled = false;
		loadPaused = false;
	}

	public void unlock()
	{
		loadEnabled = true;
		synchronized (lock)
		{
			// Wakes every thread waiting on lock after loading is enabled again.
			lock.notifyAll();
		}
	}

	public void loadImage(View target, String imageUrl, int position, OnImageLoadListener listener)
	{
		loaderThread.getHandler().post( new SyncImageLoadTask(this, imageUrl, target, position,
					listener));
	}

	public static void loadAndPost(SyncImageLoader scope, String imagePath, View target, int position,
	        OnImageLoadListener listener)
	{
		// A cache entry may hold a cleared soft reference; then the drawable is null and the image
		// is loaded again below.
		if (scope.drawableCache.containsKey(imagePath))
		{
			// 如果缓存中有，则使用缓存数据
			Drawable drawable = scope.drawableCache.get(imagePath).get();
			if (drawable != null)
			{
				scope.mainHandler.post(new ImageLoadSuccessNotifier(scope, listener, target, drawable, position));
				return;
			}
		}
		try
		{
			Drawable drawable = null;
			// The MIME type of the file name decides the route: a type containing "video" gets a
			// mini thumbnail from the local file, and anything else goes through loadImageFromUrl.
			if (BaseUtility.getMIMEType(new File(imagePath).getName()).indexOf("video") != -1)
			{ // 可能是视频
				Bitmap bm = ThumbnailUtils.createVideoThumbnail(imagePath, Thumbnails.MINI_KIND);
				if (bm == null)
				{
					// No thumbnail could be made, so the error notifier is posted and nothing is
					// cached.
					scope.mainHandler.post(new ImageLoadErrorNotifier(scope, listener, target, position));
					return;
				}
				drawable = new BitmapDrawable(bm);
			}
			else
			{
				drawable = loadImageFromUrl(imagePath);
			}
			if (drawable != null)
			{
				// Only non-null drawables are cached, but the success notifier below is posted
				// even when the drawable is null.
				scope.drawableCache.put(imagePath, new SoftReference<Drawable>(drawable));
			}
			scope.mainHandler.post(new ImageLoadSuccessNotifierCopy(scope, listener, target, drawable, position));
		}
		catch (IOException e)
		{
			// Network or file failures post the error notifier instead of the success one.
			scope.mainHandler.post(new ImageLoadErrorNotifierCopy(scope, listener, target, position));
			e.printStackTrace();
		}
	}

	/**
	 * When external storage is mounted, it reads a cached file named by the MD5 of the URL,
	 * downloading it first if absent; the loop then runs again, finds the file and decodes from
	 * it. Without mounted storage it decodes straight from the network stream.
	 */
	public static Drawable loadImageFromUrl(String url) throws IOException
	{
		// 下载到缓存文件后重新检查，再从文件读取
		while (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File f = new File(Environment.getExternalStorageDirectory() + "/TestSyncListView/"
			        + MD5.getMD5(url));
			if (f.exists())
			{
				FileInputStream fis = new FileInputStream(f);
				try
				{
					Drawable d = Drawable.createFromStream(fis, "src");
					return d;
				}
				finally
				{
					fis.close();
				}
			}
			else
			{
				URL m = new URL(url);
				InputStream i = (InputStream) m.getContent();
				DataInputStream in = new DataInputStream(i);
				// done stays false if the copy throws, so the finally block deletes the partial
				// file and it is never read later as a cached image.
				boolean done = false;
				try
				{
					f.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(f);
					try
					{
						byte[] buffer = new byte[1024];
						int byteread = 0;
						while ((byteread = in.read(buffer)) != -1)
						{
							out.write(buffer, 0, byteread);
						}
					}
					finally
					{
						out.close();
					}
					done = true;
				}
				finally
				{
					in.close();
					if (!done)
					{
						f.delete();
					}
				}
				Drawable.createFromStream(i, "src");
			}
		}
		URL m = new URL(url);
		InputStream i = (InputStream) m.getContent();
		try
		{
			Drawable d = Drawable.createFromStream(i, "src");
			return d;
		}
		finally
		{
			i.close();
		}
	}
}
