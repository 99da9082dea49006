/*
 * Helpers for a socket server that read and write files as bytes, whole or at an offset, re-decode
 * strings, turn class and user info into maps for JSON, and build export paths.
 * exportContentToFile ties the pieces together: it makes a dated folder, gets a unique name from
 * getFinalExportFilePath (which uses getFileName and getFileExtension), writes the bytes with
 * writeFile, and for export type 1 unzips the result with ScieduTool.unzipCN. The two static
 * counters are shared by every caller and only make names unique within one run of the process.
 */
package com.sysafen.edu.socket.utils;

import com.sysafen.edu.socket.info.EduClassInfo;
import com.sysafen.edu.socket.info.EduUserInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ServerSocketUtils {

	/**
	 * Charset that converStr uses to turn a string back into its raw bytes.
	 */
	private static String isoCharsetName = "ISO-8859-1";
	/**
	 * Raised on each getFinalExportFilePath call and put in the name, so two exports in the same
	 * millisecond still get different names.
	 */
	private static long exportFileCounter = 0;
	/**
	 * Raised on each getExportFolderPath call for the same reason.
	 */
	private static long exportFolderCounter = 0;

	/**
	 * 读取文件内容
	 * 
	 * @param filePath
	 * @return
	 */
	public static byte[] readFileContents(String filePath) {
		// Stays null if the file cannot be opened or a read fails, since every exception is
		// swallowed; an empty file gives an empty array.
		byte[] contents = null;
		InputStream in = null;
		ByteArrayOutputStream bos = null;
		try {
			in = new FileInputStream(new File(filePath));
			bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int readerLength = 0;
			while (true) {
				// Reads up to 1024 bytes at a time; -1 means end of stream, and only then is the
				// collected array built.
				readerLength = in.read(buffer, 0, buffer.length);
				if (readerLength == -1) {
					contents = bos.toByteArray();
					break;
				} else {
					bos.write(buffer, 0, readerLength);
				}
			}

		} catch (Exception e) {

		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
			try {
				bos.close();
			} catch (Exception e) {
			}
		}
		return contents;
	}

	/**
	 * 读取文件内容
	 * 
	 * @param filePath
	 * @param startPosition
	 *            起始位置
	 * @param fileLen
	 *            读取长度
	 * @return
	 */
	public static byte[] readFileContents(String filePath, long startPosition, int fileLen) {
		// Null is returned when the file does not exist or any read fails.
		byte[] contents = null;
		File file = new File(filePath);
		if (file.exists()) {
			RandomAccessFile ras = null;
			ByteArrayOutputStream bos = null;
			try {
				byte[] buffer = new byte[1024];
				bos = new ByteArrayOutputStream();
				ras = new RandomAccessFile(file, "r");
				ras.seek(startPosition);
				int writeLen;
				// Reads fileLen bytes in 1024-byte chunks, e.g. fileLen 2500 reads 1024, 1024 and
				// then 452. If the file ends before startPosition + fileLen, readFully throws
				// EOFException, an IOException, so the result stays null; fileLen 0 gives an empty
				// array.
				for (int playedLen = 0; playedLen < fileLen; playedLen += 1024) {
					if (playedLen + 1024 > fileLen) {
						writeLen = fileLen - playedLen;
					} else {
						writeLen = buffer.length;
					}
					ras.readFully(buffer, 0, writeLen);
					bos.write(buffer, 0, writeLen);
				}
				contents = bos.toByteArray();
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			} finally {
				try {
					ras.close();
				} catch (Exception e) {
				}
				try {
					bos.close();
				} catch (Exception e) {
				}
			}
		}
		return contents;
	}

	/**
	 * 将字节内容写入到文件中
	 * 
	 * @param contents
	 * @param filePath
	 */
	public static void writeFile(byte[] contents, String filePath) {
		BufferedOutputStream bos = null;
		try {
			File file = new File(filePath);
			if (file.exists()) {

			}
			// FileOutputStream creates the file or truncates an existing one, and the parent
			// folder must already exist; unlike the read methods, failures are rethrown as
			// RuntimeException.
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(contents);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 将字节内容写入到文件中
	 * 
	 * @param contents
	 * @param filePath
	 * @param startPosition
	 *            起始位置
	 * @param fileLen
	 *            字节内容长度
	 */
	public static synchronized void writeFile(byte[] contents, String filePath, long startPosition, int fileLen) {
		RandomAccessFile fos = null;
		try {
			File file = new File(filePath);
			// Mode "rw" creates the file if needed and does not truncate it, so chunks can land at
			// any offset in any order, and seeking past the end grows the file. Only the first
			// fileLen bytes of contents are written, and the class-level lock serialises
			// concurrent chunk writes.
			fos = new RandomAccessFile(file, "rw");
			fos.seek(startPosition);
			fos.write(contents, 0, fileLen);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 将 ISO-8859-1 转成UTF-8
	 * 
	 * @param valueStr
	 * @return
	 */
	public static String converStr(String valueStr) {
		return converStr(valueStr, "UTF-8");
	}

	/**
	 * 将 ISO-8859-1 转成 newCharsetName
	 * 
	 * @param valueStr
	 * @param newCharsetName
	 * @return
	 */
	public static String converStr(String valueStr, String newCharsetName) {
		String newValue = "";
		// Null and the literal text "null" both give an empty string.
		if (valueStr != null && !valueStr.equals("null")) {
			try {
				// ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so text that was
				// decoded wrongly as Latin-1 gets its original bytes back; these are then decoded
				// in the target charset, or the platform default when it is null. On any error the
				// input is returned unchanged.
				byte[] bs = valueStr.getBytes(isoCharsetName);
				if (newCharsetName != null) {
					newValue = new String(bs, newCharsetName);
				} else {
					newValue = new String(bs);
				}
			} catch (Exception e) {
				newValue = valueStr;
			}
		}
		return newValue;
	}

	/**
	 * 将字符转成UTF-8编码
	 * 
	 * @param valueStr
	 * @return
	 */
	public static String encode(String valueStr) {
		try {
			// Form-style URL encoding, so a space becomes "+"; UTF-8 is a charset every Java
			// runtime supports, so the catch is not reached in practice.
			valueStr = URLEncoder.encode(valueStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return valueStr;
	}

	/**
	 * 将班级信息转成json
	 * 
	 * @param eduClassInfo
	 * @return
	 */
	public static HashMap<String, Object> convertClassInfosToJson(EduClassInfo eduClassInfo) {
		// A null class gives null, and a class without users gives a map holding only "name".
		if (eduClassInfo == null) {
			return null;
		}
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("name", eduClassInfo.getName());
		Map<String, EduUserInfo> userInfoMap = eduClassInfo.getUserInfos();
		if (userInfoMap == null || userInfoMap.size() <= 0) {
			return json;
		}
		ArrayList<HashMap<String, Object>> userInfos = new ArrayList<HashMap<String, Object>>();
		// The list follows the map's iteration order; each user becomes its own map of five
		// fields.
		for (String userName : userInfoMap.keySet()) {
			EduUserInfo userInfo = userInfoMap.get(userName);
			HashMap<String, Object> userMap = new HashMap<String, Object>();
			userMap.put("userName", userInfo.getUserName());
			userMap.put("realName", userInfo.getRealName());
			userMap.put("socketIP", userInfo.getSocketIP());
			userMap.put("socketPort", userInfo.getSocketPort());
			userMap.put("isActive", userInfo.isActive());
			userInfos.add(userMap);
		}
		json.put("userInfos", userInfos);
		return json;
	}

	/**
	 * 复制文件
	 * 
	 * @param sourceFile
	 *            原文件
	 * @param targetFile
	 *            目标文件
	 */
	public static void copyFile(File sourceFile, File targetFile) {
		InputStream input = null;
		OutputStream output = null;
		try {
			// The inner finally closes both streams, and the outer catch prints any copy or close
			// error without telling the caller. The target is created or truncated.
			try {
				input = new BufferedInputStream(new FileInputStream(sourceFile), 8192);
				output = new BufferedOutputStream(new FileOutputStream(targetFile), 8192);
				byte[] buf = new byte[8192];
				int bytesRead;
				while (true) {
					bytesRead = input.read(buf);
					if (bytesRead != -1) {
						output.write(buf, 0, bytesRead);
					} else {
						break;
					}
				}
			} finally {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getFileExtension(String fileName) {
		// Takes the text after the last dot anywhere in the string, so "dir.v2/file" gives
		// "v2/file"; callers pass a bare name from getFileName first. "a.tar.gz" gives "gz", and
		// no dot gives "".
		int endIndexOfDot = fileName.lastIndexOf(".");
		if (endIndexOfDot >= 0) {
			String exrensionName = fileName.substring(endIndexOfDot + 1);
			return exrensionName;
		} else {
			return "";
		}
	}

	public static String getFileNameNoExtension(String fileName) {
		// Strips the folder part first, then cuts at the last dot, so "x/a.tar.gz" gives "a.tar".
		fileName = getFileName(fileName);
		int endIndexOfDot = fileName.lastIndexOf(".");
		if (endIndexOfDot >= 0) {
			String exrensionName = fileName.substring(0, endIndexOfDot);
			return exrensionName;
		} else {
			return fileName;
		}
	}

	public static String getFileName(String fileName) {
		// Handles both separators; when neither is found the index is -1 and substring(0) keeps
		// the whole string.
		int lastIndexOfPath = Math.max(fileName.lastIndexOf("/"), fileName.lastIndexOf("\\"));
		fileName = fileName.substring(lastIndexOfPath + 1);
		return fileName;
	}

	/**
	 * Example: "docs/report.pdf" with counter 3 gives "report_<millis>_3.pdf"; null gives
	 * "UNKNOWNAME_<millis>_n.zip" for type 1, else ".tmp". A name without a dot still gets a
	 * trailing ".", e.g. "notes_<millis>_n.".
	 */
	public static String getFinalExportFilePath(String expPath, int exportType) {
		++exportFileCounter;
		String fileNoExt = "";
		String fileExt = "";
		if (expPath == null) {
			fileNoExt = "UNKNOWNAME";
			if (exportType == 1) {// 是否要导出上传整个文件夹
				fileExt = "zip";
			} else {
				fileExt = "tmp";
			}
		} else {
			fileExt = getFileExtension(getFileName(expPath));
			fileNoExt = getFileNameNoExtension(expPath);
		}

		return new StringBuilder(fileNoExt).append("_").append(System.currentTimeMillis()).append("_")
				.append(exportFileCounter).append(".").append(fileExt).toString();
	}

	/**
	 * Gives "<millis>_<counter>".
	 */
	public static String getExportFolderPath() {
		exportFolderCounter += 1;
		return new StringBuilder(String.valueOf(System.currentTimeMillis())).append("_").append(exportFolderCounter)
				.toString();
	}

	public static String getFolderNameWithDate() {
		// A fresh formatter on each call avoids sharing a SimpleDateFormat, which is not
		// thread-safe; the day is taken in the default time zone.
		SimpleDateFormat df = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		df.applyPattern("yyyy-MM-dd");
		String valueStr = df.format(new Date());
		return valueStr;
	}

	public static synchronized String exportContentToFile(String exportPath, String fileName, byte[] content,
			int exportType) {
		String filePath = "";
		String expPath = "";
		// exportPath is joined as is, so it must end with a separator, e.g. "out/" gives
		// "out/<date>/"; the result of mkdirs is not checked.
		if (exportPath != null && exportPath.length() > 0) {
			expPath = new StringBuilder(String.valueOf(exportPath)).append(getFolderNameWithDate()).append("/")
					.toString();
			File file = new File(expPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			// Relative path, resolved against the process working directory.
			String defaultPath = "sdcard/YJReceiveFile/";
			File defaultFolder = new File(defaultPath);
			if (!defaultFolder.exists()) {
				defaultFolder.mkdirs();
			}
			expPath = new StringBuilder(String.valueOf(defaultPath)).append(getFolderNameWithDate()).append("/")
					.toString();
			File file = new File(expPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		filePath = new StringBuilder(String.valueOf(expPath)).append(getFinalExportFilePath(fileName, exportType))
				.toString();

		// For type 1 the content is a zip: it is written, unzipped into a folder named after the
		// file without its extension, then deleted, and the folder path is returned. If unzipping
		// fails, null is returned and the zip stays. The name always holds a dot, so lastIndexOf
		// finds one. A write failure escapes as RuntimeException.
		if (exportType == 1) {
			// 是否要导出上传整个文件夹
			ServerSocketUtils.writeFile(content, filePath);
			String tempExpPath2 = filePath.substring(0, filePath.lastIndexOf("."));
			try {
				ScieduTool.unzipCN(filePath, tempExpPath2);
				File f = new File(filePath);
				if (f.exists()) {
					f.delete();
				}
				expPath = tempExpPath2;
			} catch (Exception ex) {
				expPath = null;
			}
		} else {
			ServerSocketUtils.writeFile(content, filePath);
			expPath = filePath;
		}
		return expPath;
	}
}
