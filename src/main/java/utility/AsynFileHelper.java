package utility;

import android.os.Handler;
import android.util.Log;

import com.sysafen.edu.socket.utils.ServerSocketUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.io.FilenameUtils;

import unnamed.FileDownloadThread;
import unnamed.ProgressRunnable;
import unnamed.MixedProgressRunnable;

/**
 * use the thread pool to execute the thread which can download the file from url
 */
public class AsynFileHelper {
	/**
	 * The single shared instance is created when the class loads, and every static get overload
	 * submits to its executor.
	 */
	public static final String TAG = "AsynFileHelper";
	private static AsynFileHelper instance = new AsynFileHelper();

	public static AsynFileHelper getInstance() {
		return instance;
	}

	/**
	 * gives access to the queue of the given helper
	 */
	public static Vector getQueue(AsynFileHelper helper) {
		return helper.queue;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class, so
	 * progress runnables run on that thread; loading it on a thread without a Looper throws.
	 */
	public static final Handler handler = new Handler();
	private Vector<String> queue = new Vector<String>();
	/**
	 * One worker thread, so downloads submitted through get run one at a time in submission order.
	 */
	private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
			.newFixedThreadPool(1);

	protected AsynFileHelper() {
		super();
		onePoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
	}

	public static Future<?> get(final String url,
			final FileCallback fileCallback) {
		// The destination passed on as targetDir is a fresh file path in the temp directory from
		// getDownloadDstPath, not a directory.
		return AsynFileHelper.get(url, getDownloadDstPath(url), fileCallback);
	}

	public static Future<?> get(final String url, final String targetDir,
			final FileCallback fileCallback) {
		// Without a checksum or size the download is not done in blocks: MD5 null, size 0.
		return AsynFileHelper.get(false, url, targetDir, null, 0, fileCallback);
	}

	public static Future<?> get(final String url, final String targetMD5,
			final long targetSize, final FileCallback fileCallback) {
		return AsynFileHelper.get(url, getDownloadDstPath(url), targetMD5,
				targetSize, fileCallback);
	}

	public static Future<?> get(final String url, final String targetDir,
			final String targetMD5, final long targetSize,
			final FileCallback fileCallback) {
		// Giving an MD5 and size always selects block download.
		return AsynFileHelper.get(true, url, targetDir, targetMD5, targetSize,
				fileCallback);
	}

	public static Future<?> get(final boolean isDownloadInBlock,
			final String url, final String targetMD5, final long targetSize,
			final FileCallback fileCallback) {
		return AsynFileHelper.get(isDownloadInBlock, url,
				getDownloadDstPath(url), targetMD5, targetSize, fileCallback);
	}

	public static Future<?> get(final boolean isDownloadInBlock,
			final String url, final String targetMD5, final long targetSize,
                                final String servicePort, final FileCallback fileCallback) {
		// The destination comes from getDownloadDstPaths, which uses StorageUtil.getTempDirs
		// rather than getTempDir.
		return AsynFileHelper.get(isDownloadInBlock, url,
				getDownloadDstPaths(url), targetMD5, targetSize, fileCallback);
	}

	public static Future<?> get(final boolean isDownloadInBlock,
			final String url, final String targetDir, final String targetMD5,
			final long targetSize, final FileCallback fileCallback) {
		// Every overload ends here; the returned Future lets the caller cancel a task still
		// waiting in the queue.
		return instance.executor.submit(new FileDownloadThread(url, targetMD5,
				targetSize, isDownloadInBlock, targetDir, fileCallback));
	}

	/**
	 * Downloads a file from the download servlet in packets.
	 * 
	 * @param ip
	 *            Download machine IP
	 * @param port
	 *            the download server port
	 * @param srcFilePath
	 *            Need to download files, absolute path
	 * @param dstFilePath
	 *            The path to save the downloaded file after the download is complete
	 * @param length
	 *            Total length of the file to download
	 * @param packSize
	 *            packet size; 1024*1024 when not positive
	 * @param callback
	 *            receives the progress and is asked for cancellation
	 * @return the downloaded file
	 * @throws IOException
	 * @throws InterruptedException
	 *            if the download was cancelled or the thread interrupted
	 */
	public static synchronized File downloadFileInBlock(String ip, int port,
			String srcFilePath, String dstFilePath, long length, int packSize,
			FileCallback callback) throws IOException, InterruptedException {
		// Synchronized on the class, so only one block download runs at a time across all callers.
		Log.d(TAG, "分包下载");
		long offset = 0;
		long total = length; // Total length of files to be downloaded
		// With no destination, the file goes under sdcard/YJReceiveFile/<dated folder>/. mkdir
		// creates only one level, so the base folder is made before the dated one.
		if (dstFilePath == null) {
			dstFilePath = "sdcard/YJReceiveFile/";
			File dirFile = new File(dstFilePath);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			String outPath = "sdcard/YJReceiveFile/"
					+ ServerSocketUtils.getFolderNameWithDate() + "/";
			dirFile = new File(outPath);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			dstFilePath = outPath
					+ ServerSocketUtils.getFinalExportFilePath(srcFilePath, 0);
		}
		File dstFile = new File(dstFilePath);
		File parentFile = dstFile.getParentFile();
		// A caller-supplied destination may sit in a folder that does not exist yet.
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		if (packSize <= 0) {
			// 0x100000 = 1048576 bytes (1 MiB).
			packSize = 0x100000;
		}
		long dStart = System.currentTimeMillis();
		// Example: length 2621440 with the default packet gives requests of 1048576, 1048576 and
		// 524288 bytes at offsets 0, 1048576 and 2097152. With length 0 no request is made, and
		// the file is returned without being written.
		while (offset < total) {
			// Checked before each packet; a cancel leaves the bytes written so far on disk.
			// Thread.interrupted also clears the interrupt flag.
			if (callback.isCancel() || Thread.interrupted()) {
				throw new InterruptedException("user cancel download");
			}
			// The cast cannot overflow because size is never larger than packSize, which is an
			// int.
			int size = (int) ((total - offset) > packSize ? packSize : (total - offset));
			final String urlStr = "http://" + ip + ":" + port
					+ "/servlet/downloadServlet?&severSrcPath="
					+ FileKit.encodeURLPath(srcFilePath)
					+ "&offset=" + offset+"&length="+size;
			com.esotericsoftware.minlog.Log.info(AsynFileHelper.TAG, "download: " + urlStr);
			// The whole packet is held in memory before being written at its offset.
			byte[] buffer = FileKit.getResourceByURL(urlStr, false);
			ServerSocketUtils.writeFile(buffer, dstFilePath, offset, size);
			// The progress value is the offset before this packet is counted.
			handler.post(new ProgressRunnable(callback, total, offset));
			// The 100 ms pause per packet adds at least one second to a 10 MiB file at 1 MiB
			// packets.
			Thread.sleep(100);
			offset += size;
		}
		return dstFile;
	}

	public static File downloadFileFromUrl(String fileUrl,
			String targetFileName, FileCallback callback)
			throws IOException, InterruptedException
	{
		URL url = new URL(fileUrl);
        URLConnection conn = url.openConnection();
        // getContentLength returns -1 when the header is absent, so progress may report a total of
        // -1.
        conn.setConnectTimeout(5000);
        long contentLength = conn.getContentLength();
        String content = conn.getHeaderField("Content-Disposition");
        // The name is taken from Content-Disposition only when the caller gave none. Only the last
        // path segment of the decoded value is kept, it is placed in the temp directory, and "(n)"
        // is added if the name is taken. If neither source gives a name, new File(null) throws
        // NullPointerException.
        if(content != null && targetFileName == null)
        {
        	 int startIndex = content.indexOf("filename=");
        	 if (startIndex != -1)
        	 {
             startIndex += "filename=".length();
             String fileNameValue = content.substring(startIndex);
             int endIndex = fileNameValue.indexOf(';');
             if (endIndex != -1)
             	fileNameValue = fileNameValue.substring(0, endIndex);
             fileNameValue = fileNameValue.trim();
             if (fileNameValue.length() >= 2 && fileNameValue.startsWith("\"") && fileNameValue.endsWith("\""))
             	fileNameValue = fileNameValue.substring(1, fileNameValue.length() - 1);
             targetFileName = URLDecoder.decode(fileNameValue, "utf-8");
             String filePath = StorageUtil.getTempDir() + getFileNameOnly(targetFileName);
             File targetFile = new File(filePath);
             targetFile = FileUtility.renameIfExists(targetFile);
            targetFileName = targetFile.getAbsolutePath();
            if(callback != null)
             callback.setInfo(targetFileName, contentLength);
        	 }
        }
        
        File targetFile = new File(targetFileName);
        InputStream in = url.openStream();
        FileOutputStream out = null;
        try {
        if(!targetFile.exists())
        	targetFile.getParentFile().mkdirs();
        out = new FileOutputStream(targetFile);
        int read = 0;
        int writed = 0;
        byte[] buffer = new byte[2048];
        // callback must not be null from here on, even though setInfo above allows null.
        while((read = in.read(buffer)) != -1){
        	// On cancel the partial file is deleted and null is returned; the check below
        	// therefore fires only on thread interruption.
        	if(callback.isCancel())
        	{
        		if(targetFile.exists())
        			targetFile.delete();
        		targetFile = null;
        		break;
        	}
        	if (callback.isCancel() || Thread.interrupted()) {
				throw new InterruptedException("user cancel download");
			}
        	out.write(buffer, 0, read);
        	// writed is an int, so the count wraps for bodies longer than Integer.MAX_VALUE bytes.
        	writed += read;
        	handler.post(new MixedProgressRunnable(callback, contentLength, writed));
        }
        } finally {
        	try {
        		if(in != null)
        			in.close();
        	} finally {
        		if(out != null)
        			out.close();
        	}
        }
		return targetFile;
	}
	private static String getFileNameOnly(String name) throws IOException {
		// Backslashes are turned into slashes first, so "a/b\\c.txt" yields "c.txt". An empty
		// name, "." or ".." throws IOException.
		String fileName = new File(name.replace('\\', '/')).getName();
		if (fileName.length() == 0 || fileName.equals(".")
				|| fileName.equals("..")) {
			throw new IOException("invalid file name: " + name);
		}
		return fileName;
	}

	/**
	 * according to the URL to get the path of the file that will be download
	 * 
	 * @param url
	 * @return a path in the temporary directory with the extension of the url
	 */
	public static String getDownloadDstPath(String url) {
		return getDownloadDstPath(url, false);
	}

	/**
	 * according to the URL and whether to download file return the path to download the file
	 * 
	 * @param url
	 * @param isDownloadFile
	 * @return
	 */
	public static String getDownloadDstPath(String url, boolean isDownloadFile) {
		String exteanName = FilenameUtils.getExtension(url);
		// A URL without an extension gets ".tmp".
		if (exteanName.equals("")) {
			exteanName = "tmp";
		}
		String downloadPath = isDownloadFile ? StorageUtil
				.getDownloadFileDir() : StorageUtil.getTempDir();
		// Nano time plus a file index makes a collision unlikely; renameIfExists still adds "(n)"
		// if the name is taken.
		String path = downloadPath + System.nanoTime() + "_"
				+ BaseUtility.getFileIndex() + "." + exteanName;
		File dstFile = FileUtility.renameIfExists(new File(path));
		return dstFile.getAbsolutePath();
	}

	public static String getDownloadDstPaths(String url) {
		String exteanName = FilenameUtils.getExtension(url);
		if (exteanName.equals("")) {
			exteanName = "tmp";
		}
		String downloadPath = StorageUtil.getTempDirs();
		String path = downloadPath + System.nanoTime() + "_"
				+ BaseUtility.getFileIndex() + "." + exteanName;
		File dstFile = FileUtility.renameIfExists(new File(path));
		return dstFile.getAbsolutePath();
	}

	/**
	 * caching files that have been downloaded
	 */
	private static Properties fileCaches = null;

	/**
	 * The file path to save the URL
	 * 
	 * @param url
	 * @param path
	 */
	public static synchronized void addFileCache(String url, String path) {
		// A null url or path is ignored. The entry is stored in memory and also saved through
		// BaseUtility.
		if (url != null && path != null) {
			getFileCaches().put(url, path);
			BaseUtility.saveFileCaches(url, path);
		}
	}

	/**
	 * based on the URL, extract the path of the downloaded file if the saved file, return the file
	 * 
	 * @param url
	 * @return
	 */
	public static File getFileCache(String url) {
		if (url == null)
			return null;
		if (getFileCaches().containsKey(url)) {
			String filePath = (String) getFileCaches().get(url);
			File file = new File(filePath);
			// An entry whose file was deleted yields null, but the entry stays in the map.
			return file.exists() ? file : null;
		}
		return null;
	}

	/**
	 * get the file has been downloaded from cache;
	 * 
	 * @return
	 */
	private static Properties getFileCaches() {
		if (fileCaches == null) {
			fileCaches = BaseUtility.readFileCaches();
		}
		return fileCaches;
	}

	protected static ThreadPoolExecutor onePoolExecutor;
}
