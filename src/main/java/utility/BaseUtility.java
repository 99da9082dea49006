/*
 * Static helpers for an Android client that cover pixel conversion, two-pass bitmap decoding,
 * extension-to-MIME mapping, opening files, extracting images from zip-based archives, starting
 * cloud downloads and a small properties cache on disk. getMIMEType feeds both openFile and the
 * isDoc/isXls/isPpt/wantDownloadToLocal/wpsCanOpen checks. openFile then routes by type: players
 * for media, parseSmr followed by unZipDocx for smr files, unZipFileImg for zip files, and a view
 * intent for everything else. Bitmaps pulled from archives go to the AppUtilityInterface
 * registered through setAppInteface, so that must be set before those paths run. The class shares
 * static state: the registered interface, a launcher lookup cached on first success, a file
 * counter and the cache file name; the cache methods and getFileIndex all lock the class monitor.
 */
package utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;
import com.evdanex.edu.classStar.student.utility.smr.ContextKey;
import com.evdanex.edu.classStar.student.utility.smr.SmrParse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DownloadProgressCallback;
import unnamed.CancelDownloadClickListener;
import unnamed.NamedDownloadCallback;
import unnamed.CancelTransferClickListener;
import unnamed.ToastDownloadCallback;
import unnamed.CancelTaskClickListener;
import unnamed.NullFileCallback;

public class BaseUtility {

	public static final int NORMAL = 0; // 普通文件
	public static final int SHXH = 1;
	public static final int GSOF = 2; // gsof插件加密教材

	/**
	 * Appended to StorageUtil.getTempDir() with no separator in saveFileCaches and readFileCaches,
	 * so the final path depends on how that directory string ends.
	 */
	private static String cacheFileName = "filecaches_tmp";

	/**
	 * Changed only inside getFileIndex under the class lock; starting at 0, the first call returns
	 * 1.
	 */
	private static Integer fileIndex = 0;

	static String pdfExtensions[] = { "pdf" };
	static String pptExtensions[] = { "ppt", "pptx", "pps" };
	static String xlsExtensions[] = { "xls", "xlsx" };
	static String docExtensions[] = { "doc", "docx", "txt", "rtf" };
	static String htmlExtensions[] = { "html", "htm" };
	static String imageExtensions[] = { "bmp", "png", "gif", "jpg", "jpeg", "jpe", "tiff", "tif" };
	static String videoExtensions[] = { "3gp", "asf", "wmv", "avi", "m4u", "m4v", "mov", "mp4", "webm", "mpe", "mpeg", "mpg", "mpg4", "rmvb", "rm", "swf", "flv", "mkv" };
	static String audioExtensions[] = { "wav", "mp3", "wma", "wmv", "mid", "midi", "aif", "aifc", "aiff", "au", "snd" };

	/**
	 * Rounds to the nearest dip by adding 0.5 before truncating; for example 45 px at density 2.0
	 * gives 22.5 + 0.5 = 23.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static DisplayMetrics getDevicesDimesion(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the metrics of the default display obtained from the window service.
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(dm);
		return dm;
	}

	/**
	 * Receives the bitmaps that openFile extracts from smr and zip files; while it is null, those
	 * bitmaps are decoded and then dropped.
	 */
	private static AppUtilityInterface appInterface = null;

	public static AppUtilityInterface getAppInteface() {
		return BaseUtility.appInterface;
	}

	public static void setAppInteface(AppUtilityInterface appInteface) {
		BaseUtility.appInterface = appInteface;
	}

	/**
	 * Decodes a thumbnail about 40 px tall. The first pass reads only the bounds, and the second
	 * pass decodes with a sample size of height / 40.
	 */
	public static Bitmap scaleImage(String filePath) {
		final int ThumbNum = 40;

		// 取得图片大小（非实际大小）
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are decoded; only options.outWidth and
		// options.outHeight are filled in.
		Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

		// 计算缩放比
		int scale = (int) (options.outHeight / (float) ThumbNum);
		// The quotient truncates to 0 when the image is under 40 px tall, and the sample size must
		// be at least 1. For example, a height of 1000 gives 25, while a height of 30 gives 0,
		// which becomes 1.
		if (scale <= 0) {
			scale = 1;
		}
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;

		bmp = BitmapFactory.decodeFile(filePath, options);
		return bmp;
	}

	/**
	 * Same two-pass decode as scaleImage, but the sample size comes from calculateInSampleSize for
	 * the requested box.
	 */
	public static Bitmap clipImage(String filePath, int width, int height) {

		// 取得图片大小（非实际大小）
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

		// 计算缩放比
		int scale = calculateInSampleSize(options, width, height);
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;

		bmp = BitmapFactory.decodeFile(filePath, options);
		return bmp;
	}

	/**
	 * Stays at 1 unless a dimension exceeds the request. Otherwise it rounds each ratio and keeps
	 * the smaller one. Example: a 4000x3000 image for 800x800 gives width 5 and height round(3.75)
	 * = 4, so 4 is used and the decode is about 1000x750.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static String saveBitmapToPNG(Bitmap bmp, String fileName) throws IOException {
		// 若文件名为NULL，则取当前时间
		if (fileName == null)
			fileName = String.valueOf(System.currentTimeMillis()) + ".png";
		// Temp dir and name are joined directly. If the file already exists, its path is returned
		// and the bitmap is not written, so reusing a name returns the earlier content.
		File f = new File(StorageUtil.getTempDir() + fileName);
		String filePath = null;
		if (f.exists()) {
			filePath = f.getAbsolutePath();
		} else {
			f.createNewFile();
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// PNG is lossless, so the quality argument of 100 does not change the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			filePath = f.getAbsolutePath();
		}
		return filePath;
	}

	/**
	 * Reads the first row of the media store DATA column for the picked Uri, and falls back to
	 * Uri.getPath() when the query gives no cursor.
	 */
	public static String getPickedPicPath(Activity activity, Uri pickImageUri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		String workImagePath = null;
		Cursor cursor = null;
		try {
			cursor = activity.managedQuery(pickImageUri, projection, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				workImagePath = cursor.getString(column_index);
			} else
				workImagePath = pickImageUri.getPath();
		} finally {
			try {
				// Cursors from managedQuery belong to the activity, so this closes them itself
				// only below API 14.
				if (cursor != null && Build.VERSION.SDK_INT < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e("Utility.getPickedPicPath()", "error:" + e);
				ErrorUtility.writeErrorLog(e);
			}
		}
		return workImagePath;
	}

	/**
	 * Returns null for a null path. Otherwise it decodes bounds only and reports width and height
	 * without loading pixels.
	 */
	public static Point getImageSize(String imgPath) {
		Point point = null;
		if (imgPath != null) {
			// 取得图片大小（非实际大小）
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			Bitmap bmp = BitmapFactory.decodeFile(imgPath, options);
			options.inJustDecodeBounds = false;
			point = new Point(options.outWidth, options.outHeight);
		}
		return point;
	}

	public static String getMIMEType(String path) {
		String type = "*/*";
		int dotIndex = path.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}

		// 获取后缀名前的分隔符"."在name中的位置。
		dotIndex++;
		// Starts one past the dot and lowercases, so "notes/Report.DOCX" yields "docx" and matches
		// the explicit Word type below. The explicit checks run before the tables and take
		// priority.
		String end = path.substring(dotIndex, path.length()).toLowerCase();
		if (end.length() == 0)
			return type;

		if (end.equals("doc")) {
			type = "application/msword";
			return type;
		}
		if (end.equals("docx")) {
			type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
			return type;
		}
		if (end.equals("xls")) {
			type = "application/vnd.ms-excel";
			return type;
		}
		if (end.equals("xlsx")) {
			type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
			return type;
		}
		if (end.equals("ppt")) {
			type = "application/vnd.ms-powerpoint";
			return type;
		}
		if (end.equals("pptx")) {
			type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
			return type;
		}
		if (end.equals("pps")) {
			type = "application/vnd.ms-powerpoint";
			return type;
		}

		// 如下是几个支持文件
		if (end.equals("rtf")) {
			type = "application/rtf";
			return type;
		}
		if (end.equals("txt")) {
			type = "text/plain";
			return type;
		}
		if (end.equals("wps")) {
			type = "application/vnd.ms-works";
			return type;
		}

		if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
			return type;
		}
		if (end.equals("smr")) {
			type = "application/smr";
			return type;
		}
		if (end.equals("zip")) {
			type = "application/zip";
			return type;
		}

		for (int i = 0; i < BaseUtility.htmlExtensions.length; i++) {
			if (end.equals(BaseUtility.htmlExtensions[i])) {
				type = "text/html";
				return type;
			}
		}
		for (int i = 0; i < BaseUtility.docExtensions.length; i++) {
			if (end.equals(BaseUtility.docExtensions[i])) {
				type = "doc/*";
				return type;
			}
		}
		for (int i = 0; i < BaseUtility.xlsExtensions.length; i++) {
			if (end.equals(BaseUtility.xlsExtensions[i])) {
				type = "xls/*";
				return type;
			}
		}

		for (int i = 0; i < BaseUtility.pptExtensions.length; i++) {
			if (end.equals(BaseUtility.pptExtensions[i])) {
				type = "ppt/*";
				return type;
			}
		}

		for (int i = 0; i < BaseUtility.pdfExtensions.length; i++) {
			if (end.equals(BaseUtility.pdfExtensions[i])) {
				type = "pdf/*";
				return type;
			}
		}

		for (int i = 0; i < BaseUtility.imageExtensions.length; i++) {
			if (end.equals(BaseUtility.imageExtensions[i])) {
				type = "image/*";
				return type;
			}
		}

		for (int i = 0; i < BaseUtility.videoExtensions.length; i++) {
			if (end.equals(BaseUtility.videoExtensions[i])) {
				type = "video/*";
				return type;
			}
		}

		for (int i = 0; i < BaseUtility.audioExtensions.length; i++) {
			if (end.equals(BaseUtility.audioExtensions[i])) {
				type = "audio/*";
				return type;
			}
		}

		return type;
	}

	// 判断文件是否是支持的文件
	public static boolean isYJSupportFile(String fileName) {
		return false;
	}

	// 判断文件是否是doc格式的
	public static boolean isDoc(String mimeType) {
		return mimeType.startsWith("doc") || mimeType.equals("application/msword") || mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
	}

	// 判断文件是否是xls格式的
	public static boolean isXls(String mimeType) {
		return mimeType.startsWith("xls") || mimeType.equals("application/vnd.ms-excel") || mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
	}

	// 判断文件是否是ppt格式的
	public static boolean isPpt(String mimetype) {
		return mimetype.startsWith("ppt") || mimetype.equals("application/vnd.ms-powerpoint") ||
				mimetype.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation") ||
				mimetype.equals("application/vnd.ms-powerpoint");
	}

	/**
	 * 判断是否需要下载到本地
	 * 
	 * @param mimetype
	 *            文件类型
	 * @return 文件类型需要下载时返回true，否则返回false
	 */
	public static boolean wantDownloadToLocal(String mimetype) {
		return mimetype.startsWith("image") || BaseUtility.isDoc(mimetype) || BaseUtility.isXls(mimetype) || BaseUtility.isPpt(mimetype) || mimetype.startsWith("pdf") || mimetype.equals("application/rtf") ||
				mimetype.equals("text/plain") || mimetype.equals("application/smr") || mimetype.equals("application/zip") ||
				mimetype.equals("application/vnd.ms-works");
	}

	/**
	 * 判断文件是否需要下载到本地
	 * 
	 * @param mimetype
	 *            文件类型
	 * @return 文件类型需要下载时返回true，音频文件返回false
	 */
	public static boolean checkFileIsWillDownloadToLocal(String mimetype) {
		if (mimetype.startsWith("audio")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The same set as wantDownloadToLocal without images, smr and zip; openFile uses it to decide
	 * whether to target the launcher activity found by getWpsResInfo.
	 */
	public static boolean wpsCanOpen(String mimetype) {
		return BaseUtility.isDoc(mimetype) || BaseUtility.isXls(mimetype) || BaseUtility.isPpt(mimetype) || mimetype.startsWith("pdf") || mimetype.equals("application/rtf") || mimetype.equals("text/plain") || mimetype.equals("application/vnd.ms-works");
	}

	/**
	 * When the package lookup fails, copies the bundled asset to the temp dir and fires
	 * ACTION_VIEW on it. Because the ".apk" suffix maps to the package-archive type, the system
	 * install flow handles it. Returns true only when that intent was started; it returns false if
	 * the package is present or the copy or launch throws.
	 */
	private static boolean openAssetIfNotInstalled(Context cx, String packageName, String asset) {
		boolean ret = true;
		PackageInfo pif = null;
		try {
			pif = cx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			ErrorUtility.writeErrorLog(e);
		}
		if (pif == null) {
			try {
				String tmp = StorageUtil.getTempDir();
				String aplSrc = tmp + "/" + new File(asset).getName();
				copyDataFromAssets(cx, asset, aplSrc);
				{
					Intent it = new Intent();
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					it.setAction(android.content.Intent.ACTION_VIEW);
					String type = getMIMEType(aplSrc);
					it.setDataAndType(Uri.parse("file://" + aplSrc), type);
					cx.startActivity(it);

				}
				return ret;
			} catch (Exception ex) {
				ex.printStackTrace();
				ErrorUtility.writeErrorLog(ex);
			}
		}
		ret = false;
		return ret;
	}

	/**
	 * Copies in 1 KB chunks until read returns 0 or -1, and overwrites any existing file at local.
	 * The offset stays 0, so each write starts at the beginning of the buffer.
	 */
	public static void copyDataFromAssets(Context cx, String asset, String local) throws IOException {
		OutputStream dtoutstream = new FileOutputStream(local);
		InputStream dtinstream = cx.getAssets().open(asset);
		int bytes = 0;
		byte[] buffer = new byte[1024];
		int bytesAvail;
		for (bytesAvail = dtinstream.read(buffer); bytesAvail > 0; bytesAvail = dtinstream.read(buffer)) {
			dtoutstream.write(buffer, bytes, bytesAvail);
		}
		dtoutstream.flush();
		dtinstream.close();
		dtoutstream.close();
	}

	/**
	 * Each package is checked and offered on its own, in this order; the boolean results are
	 * ignored.
	 */
	public static void installGuoBoEnv(Context cx) {
		openAssetIfNotInstalled(cx, "com.adobe.air", "air.apk");
		openAssetIfNotInstalled(cx, "air.com.student.streamView", "screenview.apk");
	}

	/**
	 * Set only when a match is found, so while no such app is installed every call repeats the
	 * launcher scan.
	 */
	private static ResolveInfo wpsResolveInfo = null;

	/**
	 * Scans all launcher activities and takes the first one whose package name contains the fixed
	 * marker. That result is cached and returned on later calls without querying again.
	 */
	public static ResolveInfo getWpsResInfo(Context cx) {
		ResolveInfo ret = null;
		if (wpsResolveInfo == null) {

			PackageManager packageManager = cx.getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
			int count = apps.size();
			for (int i = 0; i < count; i++) {
				ResolveInfo info = apps.get(i);
				String packageStr = info.activityInfo.packageName;
				if (packageStr != null && packageStr.indexOf("cn.wps") != -1) {
					ret = info;
					wpsResolveInfo = ret;
					return ret;
				}
			}
		} else
			ret = wpsResolveInfo;

		return ret;
	}

	/**
	 * Any exception thrown while opening, including a failed startActivity in the last branch of
	 * the type-based overload, ends here as a short toast.
	 */
	public static void openFile(String filePath, Activity uiAct) {
		try {
			String mimeType = BaseUtility.getMIMEType(filePath);
			BaseUtility.openFile(mimeType, filePath, uiAct);
		} catch (Exception ex) {
			Toast.makeText(uiAct.getApplicationContext(), "abcd", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Produces output only when SmrParse yields descriptor info and accepts the file. The output
	 * name is getUniqueTempName plus the extension stored in the descriptor. The body is split
	 * only when that output does not exist yet, so an unchanged file reuses earlier output;
	 * otherwise the method returns null.
	 */
	public static String parseSmr(String filePath) {
		String outputDocxPath = null;
		File filePf = new File(filePath);
		Hashtable<Integer, Object> descriptInfos = SmrParse.getContextDescriptInfo(filePath);
		if (descriptInfos != null && SmrParse.isValidMaterial(filePath)) {
			String type = (String) descriptInfos.get(ContextKey.KEY_FILE_BODY_OUT_EXT.getId());
			String fileName = BaseUtility.getUniqueTempName(filePf);
			String outputDir = StorageUtil.getTempDir();

			File ttmp = new File(outputDir);
			if (!ttmp.exists())
				ttmp.mkdir();

			outputDocxPath = outputDir + fileName + type;
			File outPath = new File(outputDocxPath);
			if (!outPath.exists())
				SmrParse.splitBodyContext(filePath, outputDir, fileName, type);
		}

		return outputDocxPath;
	}

	/**
	 * 获取缩放后的恰当尺寸
	 * 
	 * @param bitmap
	 *            原图位图
	 * @param destWidth
	 *            要缩放到的宽度，为-1时返回null
	 * @param destHeight
	 *            要缩放到的高度，为-1时返回null
	 * @return 按原图比例适配后的尺寸，无法计算时返回null
	 */
	public static Point getFitImageSize(Bitmap bitmap, int destWidth, int destHeight) {

		// Returns null for a null bitmap, a -1 destination size, or a bitmap no larger than 1 px
		// on either side. A bitmap that already fits keeps its size.
		if (bitmap == null)
			return null;

		if (destWidth == -1 || destHeight == -1)
			return null;

		int newWidth, newHeight;
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		if (bitmapWidth <= 1 || bitmapHeight <= 1)
			return null;
		if (!(bitmapWidth <= destWidth && bitmapHeight <= destHeight)) {
			float temp = (float) bitmapWidth / bitmapHeight; // 缩放比例
			float maxTemp = (float) destWidth / destHeight; // 显示图片的区域尺寸比例
			// A source wider in aspect than the box is pinned to the box width; otherwise it is
			// pinned to the height. Example: 1600x900 into 800x800 has aspect 1.78 > 1.0, giving
			// 800 x (int)(800 / 1.78) = 450.
			if (temp > maxTemp) {
				newWidth = destWidth;
				newHeight = (int) (newWidth / temp); // 按比例缩放
			} else {
				newHeight = destHeight;
				newWidth = (int) (temp * newHeight);
			}
		} else {
			newWidth = bitmapWidth;
			newHeight = bitmapHeight;
		}

		return new Point(newWidth, newHeight);
	}

	/**
	 * Dispatches on the MIME prefix, and a null type does nothing. The media branch parses
	 * filePath as a URI string, while the final branch builds a file URI, so callers pass
	 * different forms to each.
	 */
	public static void openFile(final String type, final String filePath, final Context uiAct) {

		if (type == null)
			return;

		// Media is tried three ways in order: an explicit player component, then a plain
		// ACTION_VIEW, then one more ACTION_VIEW for audio only. Video that no app can open ends
		// with a toast.
		if (type.startsWith("video/") || type.startsWith("audio/")) {
			Intent it = new Intent();
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setAction(android.content.Intent.ACTION_VIEW);
			it.setDataAndType(Uri.parse(filePath), type);
			it.setComponent(new ComponentName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen"));
			try {
				uiAct.startActivity(it);
			} catch (Exception ex) {
				Intent fallbackIntent = new Intent();
				fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				fallbackIntent.setAction(android.content.Intent.ACTION_VIEW);
				fallbackIntent.setDataAndType(Uri.parse(filePath), type);
				ErrorUtility.writeErrorLog(ex);
				try {
					uiAct.startActivity(fallbackIntent);
				} catch (Exception fallbackEx) {
					if (type.startsWith("audio/")) {
						Uri uri = Uri.parse(filePath);
						Intent audioIntent = new Intent(Intent.ACTION_VIEW, uri);
						audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						audioIntent.setDataAndType(uri, type);
						try {
							uiAct.startActivity(audioIntent);
						} catch (Exception audioEx) {
							ErrorUtility.writeErrorLog(audioEx);
						}
					} else {
						Toast.makeText(uiAct, "播放视频请安装MX VideoPlayer，以获得最好的播放效果!", Toast.LENGTH_LONG).show();
					}
					ErrorUtility.writeErrorLog(ex);
				}
			}
		} else if (type.startsWith("application/smr")) {
			// A null path means parseSmr rejected the file, so there is nothing to extract.
			String outputPath = parseSmr(filePath);
			if (outputPath == null)
				return;
			File fileOut = new File(outputPath);
			if (fileOut.exists()) {
				String outputDir = fileOut.getParent() + "/html/";
				File cDir = new File(outputDir);
				if (!cDir.exists())
					cDir.mkdir();
				ArrayList<Bitmap> bitmaps = BaseUtility.unZipDocx(outputPath, outputDir);
				if (bitmaps != null && bitmaps.size() > 0 && BaseUtility.appInterface != null) {
					BaseUtility.appInterface.insertPicture(bitmaps);
				}
			}
		} else if (type.startsWith("application/zip")) {

			// Images are extracted into a "zip" folder beside the archive. The ".zip" name check
			// is repeated because callers can pass this type for any path; other names produce no
			// bitmaps.
			File file = new File(filePath);
			if (file.exists()) {
				String outputDir = file.getParent() + "/zip/";
				File cDir = new File(outputDir);
				if (!cDir.exists())
					cDir.mkdir();
				ArrayList<Bitmap> bitmaps = null;
				String fileName = file.getName();
				fileName = fileName.toLowerCase();
				if (fileName.endsWith(".zip"))
					bitmaps = unZipFileImg(filePath, outputDir);
				if (bitmaps != null && bitmaps.size() > 0 && BaseUtility.appInterface != null) {
					BaseUtility.appInterface.insertPicture(bitmaps);
				}
			}
		} else {

			// Any other type opens through a file URI. When the cached launcher app exists and
			// wpsCanOpen accepts the type, the intent is pinned to that app's activity class.
			Intent it = new Intent();
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setAction(android.content.Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(new File(filePath));
			it.setDataAndType(uri, type);

			ResolveInfo ri = getWpsResInfo(uiAct);
			boolean canOpByWps = false;
			if (ri != null && BaseUtility.wpsCanOpen(type)) {
				canOpByWps = true;
			}

			if (canOpByWps) {
				if (ri == null)
					return;
				it.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setData(uri);
			}
			uiAct.startActivity(it);
		}
	}

	/**
	 * 读取zip中media目录下的图片，并在指定路径下建立目录
	 * 
	 * @param zipfilePath
	 *            ZIP的名称
	 * @param targetPath
	 *            要建立目录的指定路径
	 */
	public static ArrayList<Bitmap> unZipDocx(String zipfilePath, String targetPath) {
		// Despite the zip naming, this reads any archive. Directory entries and missing parents
		// are created under targetPath, but entry contents are not written to disk. The result is
		// null when no image entry is found or when any exception occurs.
		ArrayList<Bitmap> bitmapList = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zipfilePath);
			Enumeration<?> emu = zipFile.entries();

			BufferedInputStream bis;
			while (emu.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) emu.nextElement();
				// 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
				if (entry.isDirectory()) {
					// targetPath is joined without a separator, so it must end with "/"; the calls
					// in openFile pass paths ending in "/html/" and "/zip/".
					new File(targetPath + entry.getName()).mkdirs();
					continue;
				}
				bis = new BufferedInputStream(zipFile.getInputStream(entry));

				File outf = new File(targetPath + entry.getName());

				// 父目录不存在时先创建
				File temp = outf.getParentFile();
				if (temp != null && !temp.exists()) {
					temp.mkdirs();
				}
				String parent = outf.getParent();
				// Only entries directly inside a folder named "media", such as
				// word/media/image1.png, are decoded. A null result from decodeStream is still
				// added to the list.
				if (parent.endsWith("media")) {
					if (bitmapList == null) {
						bitmapList = new ArrayList<Bitmap>();
					}
					bitmapList.add(BitmapFactory.decodeStream(bis));
					bis.close();
					continue;
				}

				bis.close();
				continue;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmapList;
	}

	/**
	 * Collects bitmaps for entries with png, jpg, jpeg or gif names, matched case-insensitively
	 * anywhere in the archive. Other entries are closed unread, and the result is null when
	 * nothing matches or reading fails.
	 */
	public static ArrayList<Bitmap> unZipFileImg(String zipfilePath, String targetPath) {
		ArrayList<Bitmap> bitmapList = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zipfilePath);
			Enumeration<?> emu = zipFile.entries();

			BufferedInputStream bis;
			while (emu.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) emu.nextElement();
				// 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
				if (entry.isDirectory()) {
					new File(targetPath + entry.getName()).mkdirs();
					continue;
				}
				bis = new BufferedInputStream(zipFile.getInputStream(entry));

				File outf = new File(targetPath + entry.getName());

				// 父目录不存在时先创建
				File temp = outf.getParentFile();
				if (temp != null && !temp.exists()) {
					temp.mkdirs();
				}
				String parent = outf.getName().toLowerCase();
				if (!parent.endsWith(".png") && !parent.endsWith(".jpg") && !parent.endsWith(".jpeg") && !parent.endsWith(".gif")) {
					bis.close();
					continue;
				}
				if (bitmapList == null) {
					bitmapList = new ArrayList<Bitmap>();
				}
				bitmapList.add(BitmapFactory.decodeStream(bis));
				bis.close();
				continue;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmapList;
	}

	/**
	 * 文件临时名，为一个文件的唯一标示
	 * 
	 * @param target
	 * @return 文件不存在时返回null
	 */
	public static String getUniqueTempName(File target) {
		// Returns null for a null or missing file. Otherwise it sums the name's hash, lastModified
		// and length as a long, so editing the file changes the name. Example: hash 100, mtime
		// 5000 and length 20 give "5120".
		String uniqueName = null;
		if (target != null && target.exists()) {
			uniqueName = String.valueOf(target.getName().hashCode() + target.lastModified() + target.length());
		}
		return uniqueName;
	}

	public static void downloadAndOpenCloudMaterial(String f, String fName, int isSaveToCloud, Activity uiAct) {
		// Same as the full overload with no save path and no short name, so the destination comes
		// from AsynFileHelper.
		downloadAndOpenCloudMaterial(f, fName, null, null, isSaveToCloud, uiAct);
	}

	/**
	 * Does nothing unless f, fName and the activity are all non-null. It shows a modal progress
	 * dialog titled with fName and starts the transfer with a callback that owns the dialog.
	 */
	public static void downloadAndOpenCloudMaterial(final String f, final String fName, String savePath, String shortFName, int isSaveToCloud, Activity uiAct) {
		if (f != null && fName != null && uiAct != null) {
			final ProgressDialog pd = new ProgressDialog(uiAct);
			String shortName = new File(fName).getName();
			if (shortName.length() > 8) {
				int index = shortName.lastIndexOf(".");
				if (index != -1) {
					shortName = shortName.substring(0, 5) + "..." + shortName.substring(index);
				} else
					shortName = shortName.substring(0, 5) + "...";
			}
			pd.setTitle(fName);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMax(100);
			pd.setCancelable(false); // 不能用返回键取消
			pd.setCanceledOnTouchOutside(false);// 不能通过点击窗体外部取消

			// The server-side name is f's hash plus fName's extension. For example, fName
			// "unit1.pdf" gives "<hash of f>.pdf", so the stored name follows f and not the
			// display name.
			int index = fName.lastIndexOf(".");
			String downloadName = null;

			if (index != -1) {
				String extend = fName.substring(index);
				downloadName = String.valueOf(f.hashCode()) + extend;
			} else {
				downloadName = String.valueOf(f.hashCode());
			}

			String url = ClientSocketUtil.getCloudBaseFileUrl() + ClientSocketUtil.CLOUD_DOWNLOAD_DO + "?f=" + f + "&name=" + (downloadName == null ? fName : downloadName);

			// Backslashes in the path become forward slashes so the whole string is a valid URL
			// path.
			url = url.replace("\\", "/");

			// Without an explicit savePath, the destination is derived from the final URL by
			// AsynFileHelper.
			String destFilePath = null;
			if (savePath == null)
				destFilePath = AsynFileHelper.getDownloadDstPath(url);
			else
				destFilePath = savePath;
			String display = shortFName != null ? shortFName : url;
			DownloadProgressCallback asynFilecallback = new DownloadProgressCallback(pd, fName, uiAct);
			// The cancel button gets the same callback object that receives progress, so
			// cancelling reaches the running transfer. The dialog is shown before the transfer
			// starts so the first progress update has somewhere to go.
			pd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new CancelDownloadClickListener(asynFilecallback));
			pd.show();
			AsynFileHelper.get(false, url, destFilePath, display, isSaveToCloud, asynFilecallback);
		}
	}

	public static void downloadData(final String param, String display, int type, Activity uiAct) {
		if (param != null && uiAct != null) {
			final ProgressDialog pd = new ProgressDialog(uiAct);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMax(100);
			pd.setCancelable(false); // 不能用返回键取消
			pd.setCanceledOnTouchOutside(false);// 不能通过点击窗体外部取消
			pd.setTitle("下载数据");

			// param is appended directly after the download endpoint, so the caller supplies the
			// whole query string. The null destination is passed through to AsynFileHelper.get
			// unchanged.
			String url = ClientSocketUtil.getCloudBaseFileUrl() + ClientSocketUtil.CLOUD_DOWNLOAD_DO + param;
			url = url.replace("\\", "/");

			String destFilePath = null;

			String shortP = display != null ? display : url;
			NamedDownloadCallback asynFilecallback = new NamedDownloadCallback(pd, uiAct);
			pd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new CancelTransferClickListener(asynFilecallback));
			pd.show();
			AsynFileHelper.get(false, url, destFilePath, shortP, type, asynFilecallback);
		}
	}

	public static void downloadDataYJWeb(final String param, String display, int type, Activity uiAct) {
		if (param != null && uiAct != null) {
			final ProgressDialog pd = new ProgressDialog(uiAct);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMax(100);
			pd.setCancelable(false); // 不能用返回键取消
			pd.setCanceledOnTouchOutside(false);// 不能通过点击窗体外部取消
			pd.setTitle("下载数据");

			// Same flow as downloadData, but against the web base URL and with a different
			// callback and cancel listener pair.
			String url = ClientSocketUtil.getCloudBaseWebUrl() + ClientSocketUtil.CLOUD_DOWNLOAD_DO + param;
			url = url.replace("\\", "/");

			String destFilePath = null;

			String shortP = display != null ? display : url;
			ToastDownloadCallback asynFilecallback = new ToastDownloadCallback(pd, uiAct);
			pd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new CancelTaskClickListener(asynFilecallback));
			pd.show();
			AsynFileHelper.get(false, url, destFilePath, shortP, type, asynFilecallback);
		}
	}

	/**
	 * Overloads without a base URL or flag end in the eight-argument version with a null base URL
	 * and isAutoManageSavePath false.
	 */
	public static void downloadCloudMaterial(String f, String fName, String savePath, String shortFName, int isSaveToCloud, FileCallback callBack) {
		downloadCloudMaterial(f, fName, savePath, shortFName, isSaveToCloud, callBack, false);
	}

	public static void downloadCloudMaterial(String baseUrl, String f, String fName, String savePath, String shortFName, int isSaveToCloud, FileCallback callBack) {
		downloadCloudMaterial(baseUrl, f, fName, savePath, shortFName, isSaveToCloud, callBack, false);
	}

	public static void downloadCloudMaterial(String f, String fName, String savePath, String shortFName, int isSaveToCloud, FileCallback callBack, boolean isAutoManageSavePath) {
		downloadCloudMaterial(null, f, fName, savePath, shortFName, isSaveToCloud, callBack, isAutoManageSavePath);
	}

	public static void downloadCloudMaterial(String baseUrl, String f, String fName, String savePath, String shortFName, int isSaveToCloud, FileCallback callBack, boolean isAutoManageSavePath) {
		if (f != null) {
			// A null baseUrl falls back to the cloud file base URL; f is skipped entirely when
			// null. The "&name=" parameter is added only when fName is given, using the same
			// hash-plus-extension rule as downloadAndOpenCloudMaterial.
			String url = baseUrl == null ? ClientSocketUtil.getCloudBaseFileUrl() + ClientSocketUtil.CLOUD_DOWNLOAD_DO + "?f=" + f : baseUrl + ClientSocketUtil.CLOUD_DOWNLOAD_DO + "?f=" + f;

			String downloadName = null;
			if (fName != null) {
				int index = fName.lastIndexOf(".");
				if (index != -1) {
					String extend = fName.substring(index);
					downloadName = String.valueOf(f.hashCode()) + extend;
				} else {
					downloadName = String.valueOf(f.hashCode());
				}
				url += "&name=" + downloadName;
			}
			url = url.replace("\\", "/");

			String destFilePath = null;
			// When the flag is set, the helper picks the destination and savePath is ignored;
			// otherwise savePath is used even if null.
			if (isAutoManageSavePath) {
				destFilePath = AsynFileHelper.getDownloadDstPath(url, isAutoManageSavePath);
			} else
				destFilePath = savePath;
			String display = shortFName == null ? url : shortFName;
			// No dialog is shown here. A null callBack is replaced by a NullFileCallback, so
			// AsynFileHelper.get always receives a callback.
			if (callBack != null)
				AsynFileHelper.get(false, url, destFilePath, display, isSaveToCloud, callBack);
			else {
				FileCallback asynFilecallback = new NullFileCallback();
				AsynFileHelper.get(false, url, destFilePath, display, isSaveToCloud, asynFilecallback);
			}
		}
	}

	/**
	 * 逐段比较两个版本号
	 * 
	 * @param lowVersion
	 *            当前版本
	 * @param highVersion
	 * @return 第一个不相同的段中lowVersion较大时返回true，否则返回false
	 * @throws NumberFormatException
	 */
	public static boolean isHighVersion(String lowVersion, String highVersion) {
		// Compares dot-separated numeric segments only up to the shorter length, and the first
		// differing segment decides. "1.10" vs "1.9" gives true because 10 > 9. "1.2" vs "1.2.1"
		// gives false because the shared segments are equal. A non-numeric segment throws
		// NumberFormatException.
		boolean bRet = false;
		if (lowVersion == null || highVersion == null) {
			return false;
		}
		String[] arrayLow = lowVersion.split("\\.");
		String[] arrayHigh = highVersion.split("\\.");
		if (arrayLow == null || arrayHigh == null || arrayLow.length <= 0 || arrayHigh.length <= 0) {
			return false;
		}

		int c = arrayLow.length > arrayHigh.length ? arrayHigh.length : arrayLow.length;
		for (int i = 0; i < c; i++) {
			int low = Integer.parseInt(arrayLow[i]);
			int high = Integer.parseInt(arrayHigh[i]);
			if (low != high) {
				bRet = low > high;
				break;
			}
		}
		return bRet;
	}

	/**
	 * 分析html得出教材与资料栏HTML
	 * 
	 * @param html
	 *            要分析的HTML内容
	 * @param siteList
	 *            条目列表
	 * @return 0元素返回教材栏的html、1元素返回资料栏的html
	 */
	public static String[] covertHtml(String html, JSONArray siteList) {
		// Empty input returns two empty strings. Each site with type 0 adds a link to element 0
		// and each with type 1 to element 1, and other types are skipped.
		String _html[] = new String[2];
		_html[0] = "";
		_html[1] = "";
		if (html == null || html.trim().length() == 0 || siteList == null || siteList.length() <= 0) {
			return _html;
		}
		for (int i = 0; i < siteList.length(); i++) {
			try {
				JSONObject jSite = siteList.getJSONObject(i);
				int type = jSite.getInt("type");
				String savePath = jSite.getString("savePath");
				String name = jSite.getString("name");
				// The savePath, name and space values are packed into an object-literal string
				// that is passed to the page's JS bridge when the link is clicked.
				String param = "{savePath:&quat;";
				param += escapeForJsAttr(savePath) + "&quat;, name:&quat;" + escapeForJsAttr(name) + "&quat;";
				param += ", space:" + jSite.getInt("space") + "}";
				if (type == 0) {
					// 教材性质
					_html[0] += "<br><a href='#' onclick='javascript: window.eduyjapp.callByJS(\"" + param + "\")'>" + TextUtils.htmlEncode(name) + "</a>";
				} else if (type == 1) {
					// 资料性质
					_html[1] += "<br><a href='#' onclick='javascript: window.eduyjapp.callByJS(\"" + param + "\")'>" + TextUtils.htmlEncode(name) + "</a>";
				}
			} catch (Exception e) {
				// A missing or mistyped key in any item discards all links. The result then has
				// two null elements, unlike the empty strings returned for empty input.
				return new String[2];
			}
		}
		return _html;
	}

	private static String escapeForJsAttr(String value) {
		// Escapes for a JS string first and HTML-encodes second, because the browser decodes the
		// attribute's entities before running the script. For example, a name containing a double
		// quote becomes \" and then \&quot;. A null value throws, and covertHtml catches that.
		String js = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		return TextUtils.htmlEncode(js);
	}

	/**
	 * 将正方行图片剪裁成圆形图片
	 * 
	 * @param bitmap
	 * @param edgePx2
	 *            要缩放到的宽度
	 */
	public static Bitmap createCircleImage(Bitmap bitmap, int edgePx2) {
		// Draws an opaque circle, then uses SRC_IN so the bitmap shows only where the circle has
		// pixels. The whole source is stretched into the square, so a non-square source is
		// distorted. The integer halves put edge 101 at center 50 with radius 50.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap output = Bitmap.createBitmap(edgePx2, edgePx2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// 画圆形
		canvas.drawCircle(edgePx2 / 2, edgePx2 / 2, edgePx2 / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final Rect dst = new Rect(0, 0, edgePx2, edgePx2);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * A read-modify-write of the whole properties file: it loads every existing key, sets one and
	 * rewrites the file. The static lock keeps two saves in this class from losing each other's
	 * keys. Failures are only logged.
	 */
	public static synchronized void saveFileCaches(String fileCachesKey, String filePath) {
		String filePathStr = StorageUtil.getTempDir() + BaseUtility.cacheFileName;
		File file = new File(filePathStr);
		Properties pro = new Properties();
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			is = new FileInputStream(file);
			// Loading must come before opening the output stream, since FileOutputStream truncates
			// the file and would erase the other keys.
			pro.load(is);

			pro.setProperty(fileCachesKey, filePath);
			fos = new FileOutputStream(file);
			pro.store(fos, "this is configuration");
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtility.writeErrorLog(e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				ErrorUtility.writeErrorLog(e);
			}
		}
	}

	public static synchronized Properties readFileCaches() {
		String filepathStr = StorageUtil.getTempDir() + BaseUtility.cacheFileName;
		File file = new File(filepathStr);
		Properties pro = new Properties();
		InputStream is = null;
		try {
			// A missing file is created empty and an empty Properties is returned. On a read
			// error, whatever loaded before the failure is returned.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} else {
				is = new FileInputStream(file);
				pro.load(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorUtility.writeErrorLog(e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				ErrorUtility.writeErrorLog(e);
			}
		}

		return pro;
	}

	/**
	 * Locks the same class monitor as the synchronized static cache methods. The increment and
	 * read happen together, so concurrent callers each get a distinct value.
	 */
	public static Integer getFileIndex() {
		synchronized (BaseUtility.class) {
			fileIndex++;
			return fileIndex;
		}
	}

}
