/*
 * Maps URLs to files in a single cache directory. That is the external temp directory when storage
 * is mounted, otherwise the app cache directory, and it is created if missing. getFile only builds
 * a path named after url.hashCode() and creates no file, so two URLs with equal hashes share one
 * file. clear deletes the directory's entries.
 */
package com.edu.lyphone.college.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import utility.StorageUtil;

public class FileCache {
	private File directory;

	public FileCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			directory = new File(StorageUtil.getTempDir());
		else
			directory = context.getCacheDir();
		if (!directory.exists())
			directory.mkdirs();
	}

	public File getFile(String url) {
		String filename = String.valueOf(url.hashCode());
		File f = new File(directory, filename);
		return f;

	}

	public void clear() {
		File[] files = directory.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}
