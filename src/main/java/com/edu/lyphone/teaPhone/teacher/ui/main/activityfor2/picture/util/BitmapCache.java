package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ThumbnailLoadThread;

/**
 * 相册缩略图的内存缓存，缓存中没有时在后台线程读取
 */
public class BitmapCache {

	public final String TAG = getClass().getSimpleName();
	/** 读取完成后在界面线程上回调 */
	public Handler handler = new Handler(Looper.getMainLooper());
	private Map<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	/** 缩略图的最大边长 */
	private static final int THUMB_SIZE = 256;

	public BitmapCache() {
	}

	public void put(String path, Bitmap bitmap) {
		if (!TextUtils.isEmpty(path) && bitmap != null) {
			imageCache.put(path, new SoftReference<Bitmap>(bitmap));
		}
	}

	/**
	 * 显示图片：优先用系统缩略图thumbPath，没有时缩小原图sourcePath。完成后调用callback.imageLoad(iv, bitmap, sourcePath)
	 */
	public void displayBmp(ImageView iv, String thumbPath, String sourcePath, ImageCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		boolean isThumbPath = !TextUtils.isEmpty(thumbPath);
		String path = isThumbPath ? thumbPath : sourcePath;
		SoftReference<Bitmap> reference = imageCache.get(path);
		Bitmap bitmap = reference != null ? reference.get() : null;
		if (bitmap != null) {
			if (callback != null) {
				callback.imageLoad(iv, bitmap, sourcePath);
			}
			return;
		}
		iv.setImageBitmap(null);
		new ThumbnailLoadThread(this, isThumbPath, thumbPath, sourcePath, path, callback, iv).start();
	}

	/**
	 * 按比例缩小读取图片，最大边长不超过256
	 */
	public Bitmap revitionImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > THUMB_SIZE || options.outHeight / sample > THUMB_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public interface ImageCallback {
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
