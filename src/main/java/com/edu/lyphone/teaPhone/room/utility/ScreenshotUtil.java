/*
 * Saves a view, or a region of a window's decor view, as a PNG in the temp directory and returns
 * the path. The file is named by the current time in milliseconds. Write errors are printed, and
 * the path is returned whether or not the file was written.
 */
package com.edu.lyphone.teaPhone.room.utility;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import utility.StorageUtil;

public class ScreenshotUtil {
	
	public static String screenshot(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		String fileName = StorageUtil.getTempDir() + Calendar.getInstance().getTimeInMillis() + ".png";

		OutputStream outStream = null;
		try{
			outStream = new FileOutputStream(fileName);
			// PNG is lossless, so the quality argument 90 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Caching is switched off only after compressing, because the bitmap being saved is the
		// drawing cache itself.
		view.setDrawingCacheEnabled(false);
		
		return fileName;
	}
	
    public static String screenshotRegion(Window window, int mLeft, int mTop, int mRight, int mBottom) {
    	View view = window.getDecorView();
    	view.setDrawingCacheEnabled(true);
    	Bitmap mBitmap = view.getDrawingCache();
    	// mRight and mBottom are passed as the width and height of a crop that starts at mLeft,
    	// mTop.
    	Bitmap rect_bm = Bitmap.createBitmap(mBitmap, mLeft, mTop, mRight, mBottom);
    	String fileName = StorageUtil.getTempDir() + Calendar.getInstance().getTimeInMillis() + ".png";

		OutputStream outStream = null;
		try{
			outStream = new FileOutputStream(fileName);
			rect_bm.compress(Bitmap.CompressFormat.PNG, 90, outStream);
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		view.setDrawingCacheEnabled(false);
		return fileName;
    }
}
