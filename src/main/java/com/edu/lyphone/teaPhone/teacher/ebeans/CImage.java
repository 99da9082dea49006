/*
 * Holds a Bitmap together with its width and height, decoded at full scale from a resource id or
 * wrapped from an existing Bitmap. recycle frees the pixels and drops the reference.
 */
package com.edu.lyphone.teaPhone.teacher.ebeans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * @desc 图片类
 */
public class CImage {

	Bitmap bitmap;
	int height;
	int width;

	public CImage(Context c, int id) {

		BitmapFactory.Options o = new BitmapFactory.Options();

		o.inSampleSize = 1;

		// An id of zero or less loads nothing, leaving bitmap null and both sizes 0.
		if (id > 0) {
			bitmap = BitmapFactory.decodeResource(c.getResources(), id, o);
			height = o.outHeight;
			width = o.outWidth;
		}
	}

	public CImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		height = bitmap.getHeight();
		width = bitmap.getWidth();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Width and height keep their values after recycling.
	 */
	public void recycle() {

		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}

	}

}
