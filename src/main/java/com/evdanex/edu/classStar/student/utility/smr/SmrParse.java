/*
 * Reads a binary file laid out as a run of records: a little-endian int key, an int value type and
 * an int payload length, followed by that many payload bytes. Each public method opens the file,
 * walks the records with readLittleEndianInt and skip, and stops at the keys it wants.
 * getContextDescriptInfo gathers descriptive strings and points, isValidMaterial checks the head
 * record's value, and splitBodyContext copies the body payload into a new file. Keys and value
 * types are matched against ids from ContextKey, ContextValue and UnitValueType.
 */
package com.evdanex.edu.classStar.student.utility.smr;

import android.graphics.Point;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class SmrParse {

    public static final String MATERIAL_CURRENT_VERSION = "1.0.0";
    public static final String TEMPLETE_CURRENT_VERSION = "1.0.0";
    /**
     * Threshold for point coordinates: values above it are taken as scaled and divided down.
     */
    public static final int ZOOMSCALE = 1000000; //倍率

    /**
     * Filled once at class load from the enum ids as they are then. KEY_FILE_BODY_OBJECT_SIZE has
     * no entry. Two ContextValue ids coincide, so the later put for
     * VALUE_FILE_BODY_FROM_OFFICE_CONTEXT replaces the entry for VALUE_FILE_HEAD_TEMPLETE; both
     * hold TEMPLETE_CURRENT_VERSION.
     */
    private static Hashtable<Integer, String> versionById = new Hashtable<Integer, String>();
    static {
        versionById.put(ContextKey.KEY_FILE_HEAD.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_VERSION.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_DESCRIPT.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_NAME.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_USER.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_NOTE.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_PREV_PNG.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_PREV_EMF.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_BODY.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_BODY_FROM.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_BODY_OUT_USE_TYPE.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextKey.KEY_FILE_BODY_OUT_EXT.getId(), SmrParse.MATERIAL_CURRENT_VERSION);

        versionById.put(ContextValue.VALUE_FILE_HEAD_MATERIAL.getId(), SmrParse.MATERIAL_CURRENT_VERSION);
        versionById.put(ContextValue.VALUE_FILE_HEAD_TEMPLETE.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);

        versionById.put(ContextValue.VALUE_FILE_BODY_FROM_OFFICE_CONTEXT.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);
        versionById.put(ContextValue.VALUE_FILE_BODY_FROM_WORD.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);
        versionById.put(ContextValue.VALUE_FILE_BODY_FROM_EXCEL.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);
        versionById.put(ContextValue.VALUE_FILE_BODY_FROM_PPT.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);

        versionById.put(ContextValue.VALUE_BODY_TO_PASTE_AS_TEXT.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);
        versionById.put(ContextValue.VALUE_BODY_TO_PASTE_AS_AUTOSHAPE.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);
        versionById.put(ContextValue.VALUE_BODY_TO_AS_NORMAL_FILE.getId(), SmrParse.TEMPLETE_CURRENT_VERSION);

    }

    /*************************************************
     * @Description:获取文件内容文件描述
     *************************************************/
    public static Hashtable<Integer, Object> getContextDescriptInfo(String path){
        File file = new File(path);
        if (path == null || !file.exists())
            return null;
        Hashtable<Integer, Object> hContextNodeInfo = null;
        //查询有效内容
        Hashtable<Integer, String> hKey = new Hashtable<Integer, String>();
        // The wanted keys. Each is removed once it is read, so an empty table means every wanted
        // record was found and the scan can stop.
        hKey.put(ContextKey.KEY_FILE_VERSION.getId(),"");
        hKey.put(ContextKey.KEY_FILE_NAME.getId(),"");
        hKey.put(ContextKey.KEY_FILE_USER.getId(),"");
        hKey.put(ContextKey.KEY_FILE_NOTE.getId(),"");
        hKey.put(ContextKey.KEY_FILE_BODY_OUT_EXT.getId(),"");
        hKey.put(ContextKey.KEY_FILE_BODY_OBJECT_SIZE.getId(),"");

        // The result maps key ids to a String or a Point. Keys whose records are absent or have no
        // positive length get no entry, so a file with none of them yields an empty table, not
        // null.
        hContextNodeInfo = new Hashtable<Integer, Object>();

        DataInputStream in = null;
        int nKey ,nValType,nObjLength;
        try {
            in = new DataInputStream(new FileInputStream(path));
            file.length();
            // One record per pass, for as long as the stream reports bytes available.
            while (in.available() > 0)
            {
                //read key
                nKey = readLittleEndianInt(in);
                nValType = readLittleEndianInt(in);
                nObjLength = readLittleEndianInt(in);
                if (hKey.containsKey(nKey))
                {
                    if(nObjLength > 0)
                    {
                        if(nValType == UnitValueType.TYPE_String.getId())
                        {
                            String szVal = "";
                            // The length is checked against the whole file size before the buffer
                            // is allocated, so a corrupt header cannot request more than the file
                            // holds. The IOException goes to the catch, and the method returns
                            // null.
                            if (nObjLength > file.length())
                                throw new IOException("Invalid object length: " + nObjLength);
                            byte[] szBuf = new byte[nObjLength];
                            in.read(szBuf, 0, nObjLength);
                            // Bytes are decoded with the platform's default charset.
                            szVal = new String(szBuf);
                            hContextNodeInfo.put(nKey, szVal);
                            hKey.remove(nKey);
                        }
                        else if(nValType == UnitValueType.TYPE_POINT.getId() && nObjLength >= 8)
                        {
                            // The payload holds x and then y as little-endian ints. It needs at
                            // least 8 bytes; shorter point records fall through to the skip
                            // branch.
                            Point pt = new Point(readLittleEndianInt(in),readLittleEndianInt(in));
                            // If either coordinate exceeds ZOOMSCALE, both are divided by one
                            // million and truncated: (2500000, 300) becomes (2, 0).
                            if (pt.x > ZOOMSCALE || pt.y > ZOOMSCALE)
                            {
                                pt.x =(int)(pt.x / 1000000f);
                                pt.y =(int)(pt.y  / 1000000f);
                            }
                            hContextNodeInfo.put(nKey, pt);
                            hKey.remove(nKey);
                            // Bytes past the two ints are skipped, so the next read starts at the
                            // next record header.
                            if (nObjLength > 8)
                                in.skip(nObjLength - 8);
                        }
                        else
                            in.skip(nObjLength);
                    }
                    else
                        in.skip(nObjLength);
                    // Checked only after a wanted key has been handled.
                    if(hKey.size() == 0)
                        break;
                }
                else
                {
                    // Unwanted records are skipped by their declared length without their payload
                    // being read.
                    in.skip(nObjLength);
                }
            }

            if(in != null)
                in.close();

        } catch (Exception e) {
            // Any failure, whether I/O, a bad length or another exception, discards the partial
            // results, so the caller sees null, as for a missing file.
            hContextNodeInfo = null;
            try { if (in != null) in.close(); } catch (IOException ignored) { }
        }
        return hContextNodeInfo;
    }

    /**
     * Returns true only when the first KEY_FILE_HEAD record's first payload int equals
     * VALUE_FILE_HEAD_MATERIAL's id. A missing file, a missing head record or any exception gives
     * false.
     */
    public static boolean isValidMaterial(String path){
        File file = new File(path);
        if (path == null || !file.exists())
            return false;
        boolean bRet = false;
        try {
            //查询有效内容
            Hashtable<Integer, String> hKey = new Hashtable<Integer, String>();
            hKey.put(ContextKey.KEY_FILE_HEAD.getId(),"");

            DataInputStream in = null;
            int nKey ,nValType,nObjLength;
            in = new DataInputStream(new FileInputStream(path));
            file.length();
            while (in.available() > 0)
            {
                //read key
                nKey = readLittleEndianInt(in);
                nValType = readLittleEndianInt(in);
                nObjLength = readLittleEndianInt(in);
                if (hKey.containsKey(nKey))
                {
                    // The value type and length of the head record are not checked; the first four
                    // payload bytes are taken as the head value.
                    int nVal = readLittleEndianInt(in);
                    if (in != null)
                        in.close();
                    if( nVal == ContextValue.VALUE_FILE_HEAD_MATERIAL.getId())
                        bRet = true;
                    // Only the first head record counts; any later one is never read.
                    break;
                }
                else
                {
                    in.skip(nObjLength);
                }
            }

            if(in != null)
                in.close();

        } catch (Exception e) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Copies the payload of the first KEY_FILE_BODY record into a new file and returns true. It
     * also returns true when that record's length is zero or negative, and then no file is
     * created. It returns false when the file or the record is missing, or when any step throws.
     */
    public static boolean splitBodyContext(String srcPath, String dstPath, String dstFilename, String dstExt){
        File srcFile = new File(srcPath);
        if (srcPath == null || !srcFile.exists())
        {
            return false;
        }
        boolean bRet = false;
        try {
            //查询有效内容
            Hashtable<Integer, String> hKey = new Hashtable<Integer, String>();
            hKey.put(ContextKey.KEY_FILE_BODY.getId(),"");

            DataInputStream in = null;
            int nKey ,nValType,nObjLength;
            in = new DataInputStream(new FileInputStream(srcPath));
            srcFile.length();
            while (in.available() > 0)
            {
                //read key
                nKey = readLittleEndianInt(in);
                nValType = readLittleEndianInt(in);
                nObjLength = readLittleEndianInt(in);
                if (hKey.containsKey(nKey))
                {
                    if(nObjLength > 0)
                    {
                        if (nObjLength > srcFile.length())
                            throw new IOException("Invalid object length: " + nObjLength);
                        // The parts are joined with no separator: "/tmp/out/" + "a" + ".docx"
                        // gives "/tmp/out/a.docx". So dstPath must end with a separator, and
                        // dstExt must include its dot.
                        String szDsPath = dstPath + dstFilename + dstExt;
                        FileOutputStream outStream = new FileOutputStream(szDsPath);
                        byte[] szBuffer = new byte[nObjLength];
                        try {
                            // readFully throws EOFException if the file ends before nObjLength
                            // bytes, which makes the method return false.
                            in.readFully(szBuffer, 0, szBuffer.length);
                            outStream.write(szBuffer, 0, szBuffer.length);
                        } finally {
                            outStream.close();
                            // The finally block closes both streams whether or not the copy
                            // succeeded, before the loop breaks.
                            in.close();
                        }
                    }
                    bRet = true;
                    break;
                }
                else
                {
                    in.skip(nObjLength);
                }
            }

            if(in != null)
                in.close();

        } catch (Exception e) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Read a little-endian encoded dword from a file, and return it as an int.
     *
     * @param file Open file to read from.
     * @return Value that has been read, or Integer.MIN_VALUE on error.
     */
    private static int readLittleEndianInt(DataInputStream file) {
        try {
            int val = -1;

            byte[] b = new byte[4];
            file.read(b, 0, b.length);

            // Masking with 0xFF stops sign extension, so a byte of 0xFF adds 255 rather than -1.
            val = (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16
                    | (b[3] & 0xFF) << 24;

            return val;
        } catch (Exception e) {
            // No key or type id in the enums equals Integer.MIN_VALUE, so a failed read never
            // matches a wanted key.
            return Integer.MIN_VALUE;
        }
    }
}
