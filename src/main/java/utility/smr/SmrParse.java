/*
 * Reads a file made of blocks, each a 12-byte header of three little-endian ints (key, type,
 * payload size) followed by that many payload bytes. Each public method opens the file, walks the
 * blocks from the start with readIntLe, and steps over any block whose key is not in its own
 * wanted set. It then handles the matching blocks by collecting description fields, checking the
 * head marker, or copying the body out to another file. Key and type ids come from ContextKey,
 * ContextValue and UnitValueType, so the enums and the file must agree.
 */
package utility.smr;

import android.graphics.Point;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class SmrParse {
	public final static String MATERIAL_CURRENT_VERSION="1.0.0";
	public final static String TEMPLETE_CURRENT_VERSION="1.0.0";
	//绝对坐标范围,1000000=100w，超过此值的坐标将被缩放
	public final static int ZOOMSCALE=1000000;
	
	/**
	 * Maps key and value ids to their version string; filled once at class load from the ids
	 * current then, so a later setId call does not change its keys.
	 */
	private static Hashtable<Integer,String> versionsByKey=new Hashtable<Integer,String>();
	static {
		versionsByKey.put(ContextKey.KEY_FILE_HEAD.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_VERSION.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_DESCRIPT.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_NAME.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_USER.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_NOTE.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_PREV_PNG.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_PREV_EMF.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_BODY.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_BODY_FROM.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_BODY_OUT_USE_TYPE.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextKey.KEY_FILE_BODY_OUT_EXT.getId(), MATERIAL_CURRENT_VERSION);
		
		versionsByKey.put(ContextValue.VALUE_FILE_HEAD_MATERIAL.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_FILE_HEAD_TEMPLETE.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_FILE_BODY_FROM_OFFICE_CONTEXT.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_FILE_BODY_FROM_WORD.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_FILE_BODY_FROM_EXCEL.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_FILE_BODY_FROM_PPT.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_BODY_TO_PASTE_AS_TEXT.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_BODY_TO_PASTE_AS_AUTOSHAPE.getId(), MATERIAL_CURRENT_VERSION);
		versionsByKey.put(ContextValue.VALUE_BODY_TO_AS_NORMAL_FILE.getId(), MATERIAL_CURRENT_VERSION);
	}
	
	/*
	 * 返回此文件的描述信息（版本、名称、用户、备注、扩展名、对象大小）。
	 * 描述信息中的Point若超过ZOOMSCALE，将缩放为绝对值。
	 * file:完整路径名，含扩展名
	 * 若为无效文件或读取失败，则返回null
	 * */
	public static Hashtable<Integer,Object> getContextDescriptInfo(String file){
		Hashtable<Integer,Object> values=null;
		File f=file==null?null:new File(file);
		if (file==null||!f.exists())
			return values;
		DataInputStream dis=null;
		// Wanted keys; each is removed once decoded, and the scan stops early when none remain, so
		// a file holding all six fields is not read to its end.
		Hashtable<Integer,String> fileHeads=new Hashtable<Integer,String>();
		values=new Hashtable<Integer,Object>();
		byte[] buf;
		//需要读取的描述项
		fileHeads.put(ContextKey.KEY_FILE_VERSION.getId(), "");
		fileHeads.put(ContextKey.KEY_FILE_NAME.getId(), "");
		fileHeads.put(ContextKey.KEY_FILE_USER.getId(), "");
		fileHeads.put(ContextKey.KEY_FILE_NOTE.getId(), "");
		fileHeads.put(ContextKey.KEY_FILE_BODY_OUT_EXT.getId(), "");
		fileHeads.put(ContextKey.KEY_FILE_BODY_OBJECT_SIZE.getId(), "");
		
		try {
			dis=new DataInputStream(new FileInputStream(file));
			@SuppressWarnings("unused")
			long total=f.length();
			while (dis.available()>0) {
				int key=readIntLe(dis);
				int type=readIntLe(dis);
				int size=readIntLe(dis);
				
				// Unwanted blocks are stepped over by their size field, so a wrong size misaligns
				// every header that follows.
				if (!fileHeads.containsKey(key)) {
					dis.skip(size);
					continue;
				}
				// A wanted key with size 0 or with a type other than string or point stays in the
				// wanted set, so the scan goes on to the end of the file.
				if (size>0){
					if (type==UnitValueType.TYPE_String.getId()) {
						// Rejects a size larger than the bytes left before allocating; the thrown
						// IOException makes the whole call return null.
						if (size>dis.available())
							throw new IOException("invalid block size");
						buf=new byte[size];
						dis.read(buf, 0, size);
						// Bytes are decoded with the platform default charset.
						values.put(key, new String(buf));
						fileHeads.remove(key);
					}
					else if (type==UnitValueType.TYPE_POINT.getId()&&size>=8) {
						// Coordinates are little-endian, like the block headers.
						Point point=new Point(readIntLe(dis),readIntLe(dis));
						//超出范围时缩放为绝对值
						if (point.x>ZOOMSCALE||point.y>ZOOMSCALE){
							// Both coordinates are divided when either one exceeds ZOOMSCALE,
							// truncating toward zero: (2500000, 300) becomes (2, 0).
							point.x=(int)(point.x/(float)ZOOMSCALE);
							point.y=(int)(point.y/(float)ZOOMSCALE);
						}
						
						values.put(key, point);
						fileHeads.remove(key);
						if (size>8)
							dis.skip(size-8);
					}
					else
						dis.skip(size);
				}
				else 
					dis.skip(size);
				
				if (fileHeads.size()==0) {
					dis.close();
					break;
				}
			}
			dis.close();
			
		} catch (Exception e) {
			// Any failure drops the fields read so far and returns null rather than a partial
			// table.
			values=null;
			try { if (dis!=null) dis.close(); } catch (IOException ignored) { }
		}
		return values;
	}
	
	/*
	 * 1.根据文件头标识，大致判定是否为有效素材。并非绝对
	 * 2.返回true若有效，目前只比较头标识类型，不进行深入判定。
	 * 3.返回false若无效，或者分析失败
	 * */
	public static boolean isValidMaterial(String file){
		boolean result=false;
		File f=file==null?null:new File(file);
		if (file==null||!f.exists())
			return result;
		DataInputStream dis=null;
		Hashtable<Integer,String> fileHeads=new Hashtable<Integer,String>();
		
		// Only the head block is sought; the first int of its payload is compared with the
		// material marker id, and the scan ends at the first head block found.
		fileHeads.put(ContextKey.KEY_FILE_HEAD.getId(), "");
		try {
			dis=new DataInputStream(new FileInputStream(file));
			@SuppressWarnings("unused")
			long total=f.length();
			while (dis.available()>0) {
				int key=readIntLe(dis);
				@SuppressWarnings("unused")
				int type=readIntLe(dis);
				int size=readIntLe(dis);
				
				if (!fileHeads.containsKey(key)) {
					dis.skip(size);
					continue;
				}
				//获得头标识
				int value=readIntLe(dis);
				if (value==ContextValue.VALUE_FILE_HEAD_MATERIAL.getId()){
					result=true;
				}else {
					result=false;
				}
				dis.close();
				break;
			}
			dis.close();
			
		} catch (Exception e) {
			result=false;	
		}
		// False when the path is null or missing, when no head block exists, when its marker
		// differs, or when reading throws.
		return result;
	}
	
	/*
	 * 将正文数据块保存为 path+name+ext，找到正文块时返回true
	 * */
	public static boolean splitBodyContext(String file,String path,String name,String ext){
		boolean result=false;
		File f=file==null?null:new File(file);
		if (file==null||!f.exists())
			return result;
		DataInputStream dis=null;
		FileOutputStream fos=null;
		String newFile;
		Hashtable<Integer,String> fileHeads=new Hashtable<Integer,String>();
		byte[] buf;
		
		// Only the first body block is copied; the scan stops there whether or not it held data.
		fileHeads.put(ContextKey.KEY_FILE_BODY.getId(), "");
		try {
			dis=new DataInputStream(new FileInputStream(file));
			@SuppressWarnings("unused")
			long total=f.length();
			while (dis.available()>0) {
				int key=readIntLe(dis);
				@SuppressWarnings("unused")
				int type=readIntLe(dis);
				int size=readIntLe(dis);
				
				if (!fileHeads.containsKey(key)) {
					dis.skip(size);
					continue;
				}
				if (size>0){//拼接保存文件名
					if (size>dis.available())
						throw new IOException("invalid block size");
					// Plain concatenation with no separator added: path must end with one and ext
					// must carry its dot, as in /data/out/ + a + .doc.
					newFile=path+name+ext;
					fos=new FileOutputStream(newFile);
					buf=new byte[size];
					try {
						// The whole body is held in memory at once, and readFully throws instead
						// of returning a short read if the stream ends early.
						dis.readFully(buf, 0, buf.length);
						fos.write(buf,0,buf.length);
					} finally {
						fos.close();
						dis.close();
					}
				}
				// A body block of size 0 still returns true, although no output file is written.
				result=true;
				break;
			}
			dis.close();
			
		} catch (Exception e) {
			result=false;
			try { if (dis!=null) dis.close(); } catch (IOException ignored) { }
		}
		return result;
	}
	
	/**
	 * Assembles four bytes little-endian, lowest byte first: bytes 01 02 00 00 give 0x0201, which
	 * is 513.
	 */
	private static int readIntLe(DataInputStream dis){	
		// Returned as Integer.MIN_VALUE only if read throws; a short read at end of file leaves
		// the missing bytes zero, so the result is built from zeros instead.
		int key=0x80000000;
		try {
			byte[] buf=new byte[4];
			dis.read(buf, 0, 4);
			key=((buf[0]&0xff)|(buf[1]&0xff)<<8|(buf[2]&0xff)<<16|(buf[3]&0xff)<<24);
		} catch (Exception e) {
		}
		return key;	
	}
}
