package com.edu.lyphone.college.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.edu.lyphone.college.constant.CommonCons;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONObject;

import unnamed.DownloadFileCallback;

import utility.AsynFileHelper;
import utility.BaseUtility;
import utility.StorageUtil;

/**
 * 云平台部分的公用方法：登录身份、服务器地址、下载上传、图片和文件处理
 */
public class SystemUtil {

	/**
	 * 云平台登录返回的用户身份 status（LoginRegisterFragment 存在 login_info.properties 的 "status" 中）：
	 * 0 学生，1 老师，2 助教。助教是学生账号，进课堂时可选上课（老师）或听课（学生）。
	 */
	private static final int STATUS_STUDENT = 0;
	private static final int STATUS_TEACHER = 1;
	private static final int STATUS_ASSISTANT = 2;

	private static int getStatus() {
		try {
			return Integer.parseInt(ClientSocketUtil.getString("status", "").trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static boolean isTeacher() {
		return getStatus() == STATUS_TEACHER;
	}

	public static boolean isStudent() {
		int status = getStatus();
		return status == STATUS_STUDENT || status == STATUS_ASSISTANT;
	}

	public static boolean isAssistant() {
		return getStatus() == STATUS_ASSISTANT;
	}

	/**
	 * 保存登录返回的文件服务器地址（如 "http://host:port/path/"），存为配置 fileDomain
	 */
	public static void setFileBaseUrl(String url) {
		ClientSocketUtil.putString("fileDomain", toDomain(url));
	}

	/**
	 * 保存登录返回的云平台地址，存为配置 webDomain
	 */
	public static void setWebBaseUrl(String url) {
		ClientSocketUtil.putString("webDomain", toDomain(url));
	}

	/**
	 * "http://host:port/path/" 转成配置中的形式 "host:port/path"
	 */
	private static String toDomain(String url) {
		String domain = url.startsWith("http://") ? url.substring("http://".length()) : url;
		return domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
	}

	/**
	 * 文件服务器地址（配置 fileDomain），以"/"结尾
	 */
	public static String getCloudBaseFileUrl() {
		return ClientSocketUtil.getCloudBaseFileUrl();
	}

	/**
	 * 云平台地址（配置 webDomain），以"/"结尾
	 */
	public static String getCloudBaseWebUrl() {
		return ClientSocketUtil.getCloudBaseWebUrl();
	}

	/**
	 * 版本服务器地址（检查新版本），取配置 webConstDomain
	 */
	public static String getWebConstBaseUrl() {
		return "http://" + ClientSocketUtil.getString("webConstDomain", "") + "/";
	}

	/**
	 * 版本服务器的文件地址（广告图片、升级包），取配置 fileConstDomain
	 */
	public static String getFileConstBaseUrl() {
		return "http://" + ClientSocketUtil.getString("fileConstDomain", "") + "/";
	}

	/**
	 * 文件服务器上图片的缩略图地址
	 */
	public static String getImgThumbUrl(String savePath, int width) {
		return getImgThumbUrl(savePath, width, width);
	}

	public static String getImgThumbUrl(String savePath, int width, int height) {
		return getCloudBaseFileUrl() + "image.do?f=" + savePath + "&w=" + width + "&h=" + height;
	}

	/**
	 * 从文件服务器下载到临时目录，完成后回调 callback.call(文件或null, index, 1)
	 */
	public static void downloadFile(String savePath, String name, int space, ICallback callback, int index) {
		downloadFile(null, savePath, name, space, callback, index);
	}

	/**
	 * @param baseUrl 文件服务器地址，null 时为登录后的文件服务器
	 */
	public static void downloadFile(String baseUrl, String savePath, String name, int space, ICallback callback, int index) {
		downloadFile(baseUrl, savePath, name, space, callback, index, false);
	}

	/**
	 * @param isDownloadDir true 时存到下载目录，否则存到临时目录
	 */
	public static void downloadFile(String baseUrl, String savePath, String name, int space, ICallback callback, int index,
			boolean isDownloadDir) {
		String target = isDownloadDir ? null : AsynFileHelper.getDownloadDstPath(name != null ? name : savePath);
		BaseUtility.downloadCloudMaterial(baseUrl, savePath, name, target, null, space, new DownloadFileCallback(callback, index),
				isDownloadDir);
	}

	/**
	 * 上传图片到文件服务器，完成后回调 callback.call(服务器返回的JSONObject或null, index, 2)
	 */
	public static class UploadFileTask extends AsyncTask<String, Void, JSONObject> {
		private ICallback callback;
		private int index;

		public UploadFileTask(ICallback callback, int index) {
			this.callback = callback;
			this.index = index;
		}

		@Override
		protected JSONObject doInBackground(String... paths) {
			return ClientSocketUtil.uploadImgToCloud(paths[0], true, null, null);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (callback != null) {
				callback.call(result, index, CommonCons.CALL_TYPE_UPLOAD);
			}
		}
	}

	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			return text;
		}
	}

	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 是否含有表情符号（补充平面字符及杂项符号区）
	 */
	public static boolean isIncludeEmojiCharacter(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27bf) || (c >= 0x2b00 && c <= 0x2bff) || c == 0xfe0f) {
				return true;
			}
		}
		return false;
	}

	public static String getFormatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	public static void hideInputMethod(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 在anchor下方显示弹出窗口，下方空间不够时显示在上方
	 */
	public static void showPopupWindow(PopupWindow popupWindow, View contentView, View anchor) {
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popupHeight = contentView.getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
		if (location[1] + anchor.getHeight() + popupHeight > screenHeight) {
			popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + popupHeight));
		} else {
			popupWindow.showAsDropDown(anchor);
		}
	}

	public static void setCursorDrawableColor(EditText editText, int colorResId) {
		if (Build.VERSION.SDK_INT >= 29) {
			Drawable cursor = editText.getTextCursorDrawable();
			if (cursor != null) {
				cursor = cursor.mutate();
				cursor.setTint(editText.getResources().getColor(colorResId));
				editText.setTextCursorDrawable(cursor);
			}
		}
	}

	public static boolean checkCameraHardware(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	/**
	 * 图片按EXIF记录的方向需要旋转的角度
	 */
	public static int readDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 显示用的图片：按屏幕大小缩小，并按拍摄方向转正
	 */
	public static Bitmap getPictureBitmap(String path) {
		if (path == null) {
			return null;
		}
		Bitmap bitmap = BaseUtility.clipImage(path, 1024, 1024);
		int degree = readDegree(path);
		if (bitmap != null && degree != 0) {
			Matrix matrix = new Matrix();
			matrix.setRotate(degree);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	public static Bitmap getImage(String imagePath, int width, int height, boolean keepRatio) {
		return BoardUtil.getImage(imagePath, width, height, keepRatio);
	}

	/**
	 * 把图片保存成文件（.png存PNG，其余存JPEG），maxWidth/maxHeight大于0时按比例缩小到其中
	 * 
	 * @return 文件路径；参数为空或保存失败时返回null
	 */
	public static String saveImage2File(Bitmap bitmap, String path, int maxWidth, int maxHeight, int quality) {
		if (bitmap == null || path == null) {
			return null;
		}
		if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
			float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		}
		FileOutputStream out = null;
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			if (!bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out)) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
		return path;
	}

	/**
	 * 头像：把裁剪后的图片缩小到width*height以内，存到临时目录
	 * 
	 * @return 新文件路径，图片读不出时返回null
	 */
	public static String getHeadSculpture(String imagePath, int width, int height) {
		Bitmap bitmap = BaseUtility.clipImage(imagePath, width, height);
		if (bitmap == null) {
			return null;
		}
		String path = saveImage2File(bitmap, StorageUtil.getTempDir() + System.currentTimeMillis() + ".png", width, height, 100);
		return path != null && new File(path).exists() ? path : null;
	}

	/**
	 * 已布局的View画成图片
	 */
	public static Bitmap getViewImage(View view) {
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap generateQrBitmap(String content, int width, int height) {
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 在二维码中间画上logo（边长为二维码的1/5）
	 */
	public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
		if (qrBitmap == null) {
			return null;
		}
		if (logo == null) {
			return qrBitmap;
		}
		int qrWidth = qrBitmap.getWidth();
		int qrHeight = qrBitmap.getHeight();
		float scale = qrWidth / 5f / logo.getWidth();
		Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(qrBitmap, 0, 0, null);
		canvas.scale(scale, scale, qrWidth / 2f, qrHeight / 2f);
		canvas.drawBitmap(logo, (qrWidth - logo.getWidth()) / 2f, (qrHeight - logo.getHeight()) / 2f, null);
		return bitmap;
	}

	/**
	 * 复制到临时目录（裁剪时不改动原图）
	 * 
	 * @return 副本路径，复制失败时返回null
	 */
	public static String copyFile(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		int dot = path.lastIndexOf(".");
		String copyPath = StorageUtil.getTempDir() + System.currentTimeMillis() + (dot != -1 ? path.substring(dot) : "");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(path);
			out = new FileOutputStream(copyPath);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return copyPath;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	public static long getFolderSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	/**
	 * 字节数显示成B/KB/MB/GB
	 */
	public static String getFormatSize(double size) {
		DecimalFormat format = new DecimalFormat("0.00");
		if (size < 1024) {
			return format.format(size) + "B";
		}
		size /= 1024;
		if (size < 1024) {
			return format.format(size) + "KB";
		}
		size /= 1024;
		if (size < 1024) {
			return format.format(size) + "MB";
		}
		return format.format(size / 1024) + "GB";
	}

	/**
	 * 删除目录下的文件和子目录
	 * 
	 * @param deleteThisPath 是否连目录本身一起删除
	 */
	public static void deleteFolderFile(String path, boolean deleteThisPath) {
		File file = new File(path);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFolderFile(f.getAbsolutePath(), true);
				}
			}
		}
		if (deleteThisPath || !file.isDirectory()) {
			file.delete();
		}
	}

	/**
	 * "我的资源"：手机端不能创建资源
	 */
	public static void showCreateInfo(MainTabActivity activity) {
		Toast.makeText(activity, "该功能暂未开放", Toast.LENGTH_SHORT).show();
	}
}
