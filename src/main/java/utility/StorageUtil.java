package utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * 应用在外部存储上的目录布局。每个方法返回以"/"结尾的目录路径（调用方直接拼接文件名），目录不存在时先创建。
 * <ul>
 * <li>根目录：配置文件（login_info.properties、server_configuration.properties 等）和错误日志</li>
 * <li>home：缓存（临时文件、接收的文件和截屏），"清除缓存"删除的就是它</li>
 * <li>download：下载的文件</li>
 * </ul>
 */
public class StorageUtil {

	private static final String ROOT_NAME = "lyphone";

	/**
	 * 根目录，存放配置文件
	 */
	public static String getRootDir() {
		return createDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ROOT_NAME + "/");
	}

	/**
	 * 缓存目录
	 */
	public static String getHomeDir() {
		return createDir(getRootDir() + "home/");
	}

	public static String getTempDir() {
		return createDir(getHomeDir() + "temp/");
	}

	/**
	 * 第二个临时目录，分块下载（AsynFileHelper.getDownloadDstPaths）用
	 */
	public static String getTempDirs() {
		return createDir(getHomeDir() + "temps/");
	}

	/**
	 * 从白板和云端接收的文件
	 */
	public static String getReceiveFileDir() {
		return createDir(getHomeDir() + "receive/");
	}

	/**
	 * 接收的截屏
	 */
	public static String getReceiveScreenDir() {
		return createDir(getHomeDir() + "screen/");
	}

	public static String getDownloadFileDir() {
		return createDir(getRootDir() + "download/");
	}

	/**
	 * 根目录下按名称划分的目录，例如学生拍照的目录
	 */
	public static String getJiaKTDir(String name) {
		return createDir(getRootDir() + name + "/");
	}

	public static String createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * 把选择器返回的Uri转成文件路径：file:// 直接取路径，content:// 查询媒体库的DATA列。取不到时返回null
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		return null;
	}

	/**
	 * 4.4以后文档选择器返回的Uri（DocumentsContract）转成文件路径，取不到时返回null
	 */
	public static String getPathForKitKat(Context context, Uri uri) {
		if (uri == null || !DocumentsContract.isDocumentUri(context, uri)) {
			return null;
		}
		String docId = DocumentsContract.getDocumentId(uri);
		String authority = uri.getAuthority();
		if ("com.android.externalstorage.documents".equals(authority)) {
			// 例如 "primary:DCIM/a.jpg"
			String[] split = docId.split(":");
			if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			}
		} else if ("com.android.providers.downloads.documents".equals(authority)) {
			try {
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
				return getDataColumn(context, contentUri, null, null);
			} catch (NumberFormatException e) {
				return null;
			}
		} else if ("com.android.providers.media.documents".equals(authority)) {
			// 例如 "image:123"
			String[] split = docId.split(":");
			if (split.length < 2) {
				return null;
			}
			Uri contentUri = null;
			if ("image".equals(split[0])) {
				contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			} else if ("video".equals(split[0])) {
				contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			} else if ("audio".equals(split[0])) {
				contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			}
			if (contentUri != null) {
				return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
