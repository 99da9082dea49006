/*
 * Static helpers for IPv4 checks, file names and suffixes, recursive deletion, a reversible XOR
 * character transform, and zip extraction and creation. The three unzip methods follow the same
 * flow: create the destination, walk the archive's entries, pass each entry name through
 * checkEntryPath before anything is created, create the parent folders, then copy the bytes. zip
 * hands a file or folder tree to addToZip, which recurses through it. The zip and unzip methods
 * are all synchronized static, so they share the class lock and only one of them runs at a time.
 * The two-argument zip and the three-argument unzip rethrow checked IOExceptions unchecked through
 * sneakyThrow.
 */
package com.sysafen.edu.socket.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ScieduTool {
    /**
     * When true, getFileName and getFileSuffix print a message and a stack trace from their catch
     * blocks.
     */
    public static boolean DEBUG = false;
    /**
     * Suffixes recognised by getSuffixIndex; a suffix's position in this array is the index that
     * method returns.
     */
    private static String[] suffixes = {"ees"};
    /**
     * Lazily created shared instance, handed out by getInstance.
     */
    private static ScieduTool instance = null;
    /**
     * Matches a literal dot, so isIP can split its input into dot-separated segments.
     */
    public static Pattern IPCOMPILER = Pattern.compile("\\.", Pattern.CASE_INSENSITIVE);
    public static String ERROR_NAME_TEXT = "/\\:*'?\"<>|.";
    // 判断是否是IP
    public static boolean isIP(String addr) {
        if (addr == null || addr.length() <= 0) {
            return false;
        }
        // startindex marks where the current segment begins and count tallies the segments that
        // parsed and fell in 0..255.
        int startindex = 0, endindex = 0,count = 0;
        Matcher matcher = IPCOMPILER.matcher(addr);
        System.out.println(matcher.groupCount());
        // Each dot ends a segment. A segment that does not parse, such as the empty one in "1..2",
        // or one outside 0..255, such as "256", makes the method return false at once.
        while (matcher.find()) {
            endindex = matcher.start(0);
            String valuestr = addr.substring(startindex, endindex);
            try {
                int valueint = Integer.valueOf(valuestr);
                if (valueint > 255 || valueint < 0) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
            startindex = matcher.end(0);
            count++;
        }
        // The text after the last dot is the final segment. For "1.2.3.4." this is the empty
        // string, which fails to parse and gives false.
        if (startindex <= addr.length()) {
            String valuestr = addr.substring(startindex);
            try {
                int valueint = Integer.valueOf(valuestr);
                if (valueint > 255 || valueint < 0) {
                    return false;
                } else {
                    count++;
                }
            } catch (Exception e) {
                return false;
            }

        }
        if(count==4)
        	return true;
        return false;
    }
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ScieduTool getInstance() {
        if (instance == null) {
            instance = new ScieduTool();
        }
        return instance;
    }
    public static String getFileName(File file) {
        return getFileName(file.getName());
    }
    /**
     * Strips the text from the last dot onward: "a.tar.gz" gives "a.tar", ".bashrc" gives "", and
     * a name without a dot comes back unchanged. A null or empty name gives "".
     */
    public static String getFileName(String fileName) {
        String name = "";
        if (fileName == null || "".equals(fileName)) {
            return name;
        }
        int index = fileName.lastIndexOf('.');
        if (index != -1) {
            try {
                name = fileName.substring(0, index);
            } catch (Exception e) {
                if (ScieduTool.DEBUG) {
                    System.out.println("getFileName 没有文件名称");
                    e.printStackTrace();
                }
                name = "";
            }
        } else {
            name = fileName;
        }
        return name;
    }
    /**
     * Returns the text after the last dot without the dot: "a.tar.gz" gives "gz" and "a." gives
     * "". A null name or a name without a dot gives "".
     */
    public static String getFileSuffix(String fileName) {
        String fileSuffix = "";
        if (fileName == null) {
            return fileSuffix;
        }
        int index = fileName.lastIndexOf('.');
        if (index == -1) {
            return fileSuffix;
        }
        try {
            fileSuffix = fileName.substring(index + 1);
        } catch (Exception e) {
            if (ScieduTool.DEBUG) {
                System.out.println("没有文件名称");
                e.printStackTrace();
            }
            fileSuffix = "";
        }
        return fileSuffix;
    }
    /**
     * Case-insensitive lookup in suffixes, so "EES" returns 0. Any suffix not in the array, and
     * null, returns -1.
     */
    public static int getSuffixIndex(String fileSuffix) {
        int index = -1;
        int count = suffixes.length;
        for (int i = 0; i < count; i++) {
            if (suffixes[i].equalsIgnoreCase(fileSuffix)) {
                index = i;
                break;
            }
        }
        return index;
    }
    // 递归删除目录
    public static boolean delete(String path) {
        // The result is true only if the root path itself was deleted; a path that does not exist
        // gives false.
        File rootPath = new File(path);
        return deleteRecursive(rootPath);
    }
    /**
     * Deletes depth-first, removing a folder's contents before the folder, because File.delete
     * removes a folder only when it is empty.
     */
    private static boolean deleteRecursive(File filePath) {
        if (filePath.isDirectory()) {
            File directoryList[] = filePath.listFiles();
            if (directoryList != null) {
                for (File file : directoryList) {
                    deleteRecursive(file);
                }
            }
        }
        // Results from the children are not checked, so a child that could not be removed only
        // shows up as a false result here when its parent folder stays non-empty.
        return filePath.delete();
    }
    // 打印文件名称
    public static void printFile(File f) {
        // Prints each path form of the file to standard output; an error from getCanonicalPath is
        // reduced to a single line.
        try {
            System.out.println("getname====>> " + f.getName());
            System.out.println("getCanonicalPath====>> "
                    + f.getCanonicalPath());
            System.out.println("getAbsolutePath=====>> "
                    + f.getAbsolutePath());
            System.out.println("getPath====>> " + f.getPath());
            System.out.println("getParent====>> " + f.getParent());
        } catch (Exception e) {
            System.out.println("print error !! ");
        }
    }
    /**
     * XORs every char with 0x74; for example 'A' (0x41) becomes '5' (0x35). Applying the transform
     * twice gives back the input.
     */
    protected static String encrypt(String str) {
        char c[] = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) ((int) c[i] ^ 0x74);
        }
        return new String(c);
    }
    /**
     * Performs the same XOR with 0x74 as encrypt, so each of the two methods undoes the other.
     */
    protected static String unencrypt(String str) {
        char c[] = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) ((int) c[i] ^ 0x74);
        }
        return new String(c);
    }
    /**
     * Reads the archive sequentially through a ZipInputStream instead of ZipFile. A write error on
     * one file is logged and that file is skipped, while other failures are printed and rethrown.
     */
    @SuppressWarnings("unchecked")
	public synchronized static void unzipCN(String zipPath, String descDir)
            throws Exception {
        ZipInputStream in = null;
        try {
            File pathFile = new File(descDir);
            pathFile.mkdirs();
            File zip = new File(zipPath);
            FileInputStream is = new FileInputStream(zipPath);
            in = new ZipInputStream(is);
            if (!zip.exists() && zip.length() <= 0) {
                throw new Exception("要解压的文件不存在!");
            }
            String strPath, gbkPath, strtemp;
            File tempFile = new File(descDir);
            strPath = tempFile.getAbsolutePath();
            ZipEntry rar = null;
            // getNextEntry moves to the next entry, and reads from the stream then return only
            // that entry's data until -1.
            while ((rar = in.getNextEntry()) != null) {
                gbkPath = rar.getName();
                // Validated before any folder or file is created, so a name such as "../x" throws
                // before it can touch the disk.
                checkEntryPath(strPath, gbkPath);
                if (rar.isDirectory()) {
                    strtemp = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(gbkPath).toString();
                    tempFile = new File(strtemp);
                    tempFile.mkdirs();
                    in.closeEntry();
                } else {
                    strtemp = gbkPath;
                    // This wrapper reads from the shared entry stream; it stops at the current
                    // entry's end because the zip stream reports -1 there.
                    BufferedInputStream bis = new BufferedInputStream(in);
                    gbkPath = rar.getName();
                    String newPath = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(gbkPath).toString();
                    // Creates each parent folder in turn, from the shallowest down: for
                    // "a/b/c.txt" it creates base/a, then base/a/b, so each mkdir has an existing
                    // parent.
                    for (int i = 0; i < strtemp.length(); i++) {
                        String strTemp = strtemp.substring(i, i + 1);
                        if (strTemp.equalsIgnoreCase("/")) {
                            String path = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(strtemp.substring(0, i)).toString();
                            File tempFile1 = new File(path);
                            if (!(tempFile1.exists())) {
                                tempFile1.mkdir();
                            }
                        }
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(newPath);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        int len;
                        // Copies the entry in 8192-byte chunks until the end of the entry.
                        while (true) {
                            byte[] data = new byte[8192];
                            len = bis.read(data);
                            if (len == -1) {
                                break;
                            }
                            bos.write(data, 0, len);
                        }
                        bos.flush();
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("unzip error", e.getMessage());
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    in.closeEntry();
                }
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
    /**
     * Random-access extraction through ZipFile; any exception goes to the caller, and the archive
     * is closed in finally.
     */
    @SuppressWarnings("unchecked")
	public synchronized static void unzip(String zipPath, String descDir) throws Exception {
        ZipFile zipFile = null;
        try {
            File pathFile = new File(descDir);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            File zip = new File(zipPath);
            zipFile = new ZipFile(zipPath);
            if (!zip.exists() && zip.length() <= 0) {
                throw new Exception("要解压的文件不存在!");
            }
            String strPath, gbkPath, strtemp;
            File tempFile = new File(descDir);
            strPath = tempFile.getAbsolutePath();
            // The cast is unchecked, so the annotation on this method suppresses its warning.
            Enumeration<ZipEntry> e = (Enumeration<ZipEntry>) zipFile.entries();
            ZipEntry zipEnt = null;
            while (e.hasMoreElements()) {
                zipEnt = e.nextElement();
                gbkPath = zipEnt.getName();
                checkEntryPath(strPath, gbkPath);
                if (zipEnt.isDirectory()) {
                    strtemp = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(gbkPath).toString();
                    tempFile = new File(strtemp);
                    tempFile.mkdirs();
                    continue;
                } else {
                    strtemp = gbkPath;
                    // Each entry gets its own stream from the ZipFile. Closing the ZipFile in
                    // finally also closes these streams.
                    InputStream is = zipFile.getInputStream(zipEnt);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    gbkPath = zipEnt.getName();
                    String newPath = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(gbkPath).toString();
                    for (int i = 0; i < strtemp.length(); i++) {
                        String strTemp = strtemp.substring(i, i + 1);
                        if (strTemp.equalsIgnoreCase("/")) {
                            String path = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(strtemp.substring(0, i)).toString();
                            File tempFile1 = new File(path);
                            if (!(tempFile1.exists())) {
                                tempFile1.mkdir();
                            }
                        }
                    }
                    // Closed in finally so the output file handle is released even if the copy
                    // fails partway.
                    FileOutputStream fos = new FileOutputStream(newPath);
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        int len;
                        while (true) {
                            // Copies one byte per call; the buffered streams on both sides keep
                            // this from turning into one system call per byte.
                            len = bis.read();
                            if (len == -1) {
                                break;
                            }
                            bos.write((byte) len);
                        }
                        bos.close();
                    } finally {
                        fos.close();
                    }
                }
            }
        } catch (Exception ze) {
            throw ze;
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
        }
    }
    /**
     * Runs the same extraction as the two-argument unzip but declares no checked exception.
     * Failures escape unchecked through sneakyThrow.
     */
    @SuppressWarnings("unchecked")
	public synchronized static void unzip(String zipPath, String descDir, boolean isOverride) {
        ZipFile zipFile = null;
        try {
            File pathFile = new File(descDir);
            pathFile.mkdirs();
            File zip = new File(zipPath);
            zipFile = new ZipFile(zipPath);
            if (!zip.exists() && zip.length() <= 0) {
                throw new Exception("要解压的文件不存在!");
            }
            String strPath, gbkPath, strtemp;
            File tempFile = new File(descDir);
            strPath = tempFile.getAbsolutePath();
            Enumeration<ZipEntry> e = (Enumeration<ZipEntry>) zipFile.entries();
            ZipEntry zipEnt = null;
            while (e.hasMoreElements()) {
                zipEnt = e.nextElement();
                gbkPath = zipEnt.getName();
                checkEntryPath(strPath, gbkPath);
                if (zipEnt.isDirectory()) {
                    strtemp = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(gbkPath).toString();
                    tempFile = new File(strtemp);
                    tempFile.mkdirs();
                    continue;
                } else {
                    strtemp = gbkPath;
                    InputStream is = zipFile.getInputStream(zipEnt);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    gbkPath = zipEnt.getName();
                    String newPath = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(gbkPath).toString();
                    for (int i = 0; i < strtemp.length(); i++) {
                        String strTemp = strtemp.substring(i, i + 1);
                        if (strTemp.equalsIgnoreCase("/")) {
                            String path = new StringBuilder(String.valueOf(strPath)).append(File.separator).append(strtemp.substring(0, i)).toString();
                            File tempFile1 = new File(path);
                            if (!(tempFile1.exists())) {
                                tempFile1.mkdir();
                            }
                        }
                    }
                    FileOutputStream fos = new FileOutputStream(newPath);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    int len;
                    while (true) {
                        len = bis.read();
                        if (len == -1) {
                            break;
                        }
                        bos.write((byte) len);
                    }
                    bos.close();
                    fos.close();
                }
            }
        } catch (Exception ze) {
            // sneakyThrow itself throws; the throw in front of it only tells the compiler that
            // this path does not continue.
            throw sneakyThrow(ze);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ce) {
                    throw sneakyThrow(ce);
                }
            }
        }
    }
    /**
     * Wraps the source path in a File and delegates to the File overload.
     */
    public synchronized static void zip(String srcPath, String destPath) {
        File file = new File(srcPath);
        zip(file, destPath);
    }
    public synchronized static void zip(File file, String destPath) {
        try {
            // Closing this stream in finally writes the archive's central directory, without which
            // readers cannot list the entries.
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
                    destPath));
            try {
                // An empty base means the top-level file or folder name is not prefixed onto the
                // entry names inside the archive.
                addToZip(file, out, "");
            } catch (IOException e) {
                throw e;
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, since this method declares none.
            throw sneakyThrow(e);
        }
    }
    // Adds a file, or a directory tree, to the zip under the given entry path
    private synchronized static void addToZip(File file, ZipOutputStream out, String base) throws IOException {
        // Example for a folder holding a.jpg and sub/b.jpg: the entries written are "/", "a.jpg",
        // "sub/" and "sub/b.jpg".
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Writes a folder entry whose name ends in "/"; for the top-level folder, where
                // base is empty, this entry is just "/".
                out.putNextEntry(new ZipEntry(new StringBuilder(String.valueOf(base)).append("/").toString()));
                // The top level keeps an empty prefix so children are named bare; deeper levels
                // add "/" to form nested entry names.
                base = base.length() == 0 ? "" : new StringBuilder(String.valueOf(base)).append("/").toString();
                for (int i = 0; i < files.length; i++) {
                    addToZip(files[i], out, new StringBuilder(String.valueOf(base)).append(files[i].getName()).toString());
                }
            } else {
                // putNextEntry closes the previous entry, which is why no closeEntry call appears
                // here. A single file passed to zip directly is stored under its own name.
                if (base.length() > 0)
                    out.putNextEntry(new ZipEntry(base));
                else
                    out.putNextEntry(new ZipEntry(file.getName()));
                // Copies the file into the current entry in 1024-byte chunks and closes the input
                // even if a read or write fails.
                FileInputStream in = new FileInputStream(file);
                try {
                    int b;
                    byte[] buffer = new byte[1024];
                    while (true) {
                        b = in.read(buffer);
                        if (b == -1) {
                            break;
                        }
                        out.write(buffer, 0, b);
                    }
                } catch (IOException e) {
                    throw e;
                } finally {
                    in.close();
                }
            }
        } catch (IOException e1) {
            throw sneakyThrow(e1);
        }
    }
    // Ensures a zip entry resolves to a location inside the destination directory
    private static void checkEntryPath(String basePath, String entryName) throws IOException {
        // Canonical forms resolve ".." and symbolic links, so the comparison is made on the real
        // locations.
        String base = new File(basePath).getCanonicalPath();
        String target = new File(basePath, entryName).getCanonicalPath();
        // The separator suffix keeps a sibling such as /data/outside from passing when the base is
        // /data/out, and "../x" under /data/out resolves to /data/x and is rejected.
        if (!target.equals(base) && !target.startsWith(base + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
    }
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original exception is thrown as is.
        // The RuntimeException return type is never produced and only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
