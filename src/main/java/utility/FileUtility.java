package utility;

import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

public class FileUtility {
	/**
	 * Keeps only '.' and Java identifier characters: "a b-c.txt" gives "abc.txt".
	 */
	public static String normalize(String text) {
		StringBuilder sb = new StringBuilder();
		char[] chs = text.toCharArray();
		for (char ch : chs) {
			if (ch == '.' || Character.isJavaIdentifierPart(ch)) {
				sb.append(ch);
			}
		}

		return sb.toString();
	}

	/**
	 * reads the whole content of the file as a string
	 * 
	 * @param file
	 * @return a string, if the file is missing or an error occurs, then return an empty string
	 */
	public static String deserializeString(File file) {
		FileReader r = null;
		char[] buf = new char[4096];
		try {
			StringBuffer sb = new StringBuffer();

			// A missing file, an empty file and a read error all return "", so callers cannot tell
			// them apart.
			if (!file.exists())
				return "";

			r = new FileReader(file);
			int l;
			while ((l = r.read(buf)) > 0) {
				sb.append(buf, 0, l);
			}

			return sb.toString();
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
		} finally {
			try {
				if (r != null)
					r.close();
			} catch (Exception e) {
				ErrorUtility.writeErrorLog(e);
			}
		}

		return "";
	}

	/**
	 * serialized strings and save the file to
	 * @param data
	 * @param file
	 */
	public static void serializeString(String data, File file) {
		try{
			// The file must have a parent: a bare relative name gives null here and throws
			// NullPointerException.
			File parentFile = file.getParentFile();
			if(!parentFile.exists())
				parentFile.mkdirs();
			try (FileWriter writer = new FileWriter(file)) {
				writer.write(data);
			}
		}catch (IOException e) {
			e.printStackTrace();
			ErrorUtility.writeErrorLog(e);
		}
	}

	/**
	 * if the file path has existed, change another path.
	 * 
	 * @param file
	 * @return
	 */
	public static File renameIfExists(File file) {
		String fileName = file.getName();
		String path = FilenameUtils.getFullPath(file.getAbsolutePath());
		String baseName = FilenameUtils.getBaseName(fileName);
		String extionName = FilenameUtils.getExtension(fileName);
		int count = 1;
		// Example: if "a.txt" exists, "a(1).txt" is tried, then "a(2).txt", until a free name is
		// found.
		while (file.exists()) {
			file = new File(path + baseName + "(" + (count++) + ")." + extionName);
		}

		return file;
	}

	/**
	 * returns a file beside the given one whose base name carries the current nano time and a file index
	 * @param file
	 * @return
	 */
	public static File renameIfError(File file) {
		String fileName = file.getName();
		String path = FilenameUtils.getFullPath(file.getAbsolutePath());
		String baseName = FilenameUtils.getBaseName(fileName);
		String extionName = FilenameUtils.getExtension(fileName);
		// Existence is not checked; uniqueness rests on nano time plus file index. Example:
		// "a.txt" becomes "a(<nanos><index>).txt".
		file = new File(path + baseName + "(" + System.nanoTime()
				+ BaseUtility.getFileIndex() + ")." + extionName);
		return file;
	}
	
	/**
	 * delete the file or the directory
	 * @param filePath
	 */
	public static void delete(File filePath) {
		if (filePath.exists()) {
			if (!filePath.isFile()) {
				File[] childs = filePath.listFiles();
				// Children go first because File.delete fails on a non-empty directory.
				for (File child : childs) {
					delete(child);
				}
				filePath.delete();
			} else {
				filePath.delete();
			}
		}
	}

	/**
	 * delete all subfiles in the directory except the expectFile
	 * @param deleteFile the file that will be deleted, and should be directory
	 * @param expectFile this file should not be deleted.
	 */
	public static void deleteExceptOne(File deleteFile, File expectFile) {
		if (deleteFile.exists()) {
			if (!deleteFile.isFile()) {
				File[] childs = deleteFile.listFiles();
				for (File child : childs) {
					deleteExceptOne(child, expectFile);
				}
				// A directory still holding expectFile is not empty, so this delete fails and the
				// directory stays.
				deleteFile.delete();
			} else {
				// File.equals compares abstract paths, so relative and absolute forms of the same
				// file do not match.
				if (!deleteFile.equals(expectFile)) {
					deleteFile.delete();
				}
			}
		}
	}

}
