package com.edu.lyphone.teaPhone.teacher.ui.pingfen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import unnamed.PFImageCallback;
import unnamed.PptPreviewCallback;

import utility.StorageUtil;

/**
 * 白板图片的异步加载
 */
public class PFUtility {

	/** 图片显示的宽高，PFImageCallback按它缩放 */
	public static int imageWidth;
	public static int imageHeight;

	/**
	 * 下载白板上的幻灯片预览图并显示到imageView
	 * 
	 * @param type 0：url是白板文件服务上的路径（以端口开头，如"13700/tmp/1.png"）
	 */
	public static void asyncDownLoadImage(ImageView imageView, String url, int type) {
		AsyncFileLoader.getInstance().downloadFile(getImageUrl(url, type), getLocalPath(url), new PptPreviewCallback(imageView));
	}

	/**
	 * 下载白板上的图片，按width*height缩放后显示到imageView
	 */
	public static void asyncDownLoadImage(ImageView imageView, String url, int type, int width, int height) {
		imageWidth = width;
		imageHeight = height;
		AsyncFileLoader.getInstance().downloadFile(getImageUrl(url, type), getLocalPath(url), new PFImageCallback(imageView));
	}

	/**
	 * 清掉imageView上的图片并回收它的Bitmap
	 */
	public static void recycleImageViewBitMap(ImageView imageView) {
		if (imageView == null) {
			return;
		}
		Drawable drawable = imageView.getDrawable();
		imageView.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	private static String getImageUrl(String url, int type) {
		if (type != 0) {
			return url;
		}
		String ip = ClientSocketUtil.ServerIP();
		// 服务器地址可能是"班级名:IP"的形式
		if (ip.contains(":")) {
			ip = ip.substring(ip.indexOf(":") + 1);
		}
		return "http://" + ip + ":" + url;
	}

	private static String getLocalPath(String url) {
		int dot = url.lastIndexOf(".");
		return StorageUtil.getTempDir() + url.hashCode() + (dot != -1 && dot > url.lastIndexOf("/") ? url.substring(dot) : "");
	}
}
