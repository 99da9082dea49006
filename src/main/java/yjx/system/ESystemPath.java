/*
 * Maps a path type code to a directory under SystemConfig.DEF_PATH. Types 4, 5 and 11 return a
 * cached or fixed string without touching the file system. Type 6 and any other code go through
 * ensureDirectory, which creates the folder when needed and falls back to the user's home
 * directory when it cannot.
 */
package yjx.system;

import java.io.File;

import yjx.main.SystemConfig;

/**
 * 获得系统路径.
 * 
 */
public class ESystemPath {

	/** 自定义跟路径 */
	private static final String	defaultPath = SystemConfig.DEF_PATH;
	/** 系统配置文件路径 */
	public static final String SYSTEM = "System";
	/** 公共配置文件路径 */
	public static final String CONFIG = "Config";
	/** 用户配置文件路径 */
	public static final String USERCONFIG = "UserConfig";
	/** 模板配置文件路径 */
	public static final String TEMPLATES = "Templates";
	/** 临时文件路径 */
	public static final String TMP_PATH = defaultPath + File.separatorChar + ".tmp";
	/** 用户本地存储路径 */
	public static final String YJXX_OFFICE_PATH = defaultPath + File.separatorChar + "EvdaNex";
	
	public static final int TYPE_SYSTEM_DOCUMENT = 0;
	public static final int TYPE_SYSTEM_PICTURE = 1;
	public static final int TYPE_SYSTEM_MUSIC = 2;
	public static final int TYPE_SYSTEM_VIDEO = 3;
	public static final int TYPE_USER_APPDATA = 4;
	/** 用户個人路  */
	public static final int TYPE_USER_PATH = 5;
	/** 系統臨時文件 */
	public static final int TPYE_USER_TEMP_PATH = 6;
	/** 自定義路徑 */
	public static final int TYPE_ROOT = 11;
	
	/**
	 * Lazily filled caches, where null means not yet computed.
	 */
	private static String userHomePath = null;
	private static String appDataPath = null;
	private static String userTempPath = null;
	
	
	
	
	/**
	 * 按类型获得路径<br>
	 * 4: 应用程序数据路径<br>
	 * 5: 用户路径<br> 
	 * 6: 用户临时文件路径<br>
	 * 11: 自定义根路径<br>
	 * @param _type
	 * @return
	 */
	public static String getSystemPath(int _type){
		String returnpath = null;
		switch (_type) {				
			case TPYE_USER_TEMP_PATH: 
				if (userTempPath == null){
					// The same base as TMP_PATH, plus one more subfolder.
					userTempPath = defaultPath + File.separatorChar + ".tmp" + File.separatorChar + "EvdaNex";
				}
				returnpath = userTempPath;
				break;
			case TYPE_USER_PATH:
				if (userHomePath == null) {
					userHomePath = System.getProperty("user.home");
					// A null user.home counts as length 0, so nothing is trimmed. A trailing
					// separator is removed, so "/home/user/" becomes "/home/user".
					int usePathLength = userHomePath == null ? 0 : userHomePath.length();
					if (usePathLength > 0
							&& userHomePath.substring(usePathLength - 1).equals(File.separator))// 若以分隔符结尾，去除
						userHomePath = userHomePath.substring(0, usePathLength - 1);
				}
				return userHomePath;
			case TYPE_ROOT:
				return defaultPath;	
			case TYPE_USER_APPDATA:
				if (appDataPath == null){
					appDataPath = defaultPath+File.separatorChar+"EvdaNex";
				}
				return appDataPath;
			default:
				// Unknown codes, including 0–3, resolve to defaultPath/temp.
				returnpath = defaultPath + File.separatorChar + "temp";
				break;
		}
		return ensureDirectory(returnpath);
	}
	
	/**
	 * 创建目录，创建失败时返回用户主目录
	 */
	private static String ensureDirectory(String dirpath) {
		// Returns dirpath unchanged when it is already a directory or mkdirs succeeds. If mkdirs
		// returns false or throws SecurityException, it returns user.home when that is non-empty,
		// and otherwise dirpath anyway.
		if (dirpath == null)
			return null;
		File dir = new File(dirpath);
		// A plain file at this path makes mkdirs fail, so the home directory is returned instead.
		if (!dir.exists() || !dir.isDirectory()) {
			try {
				if (!dir.mkdirs()){
					String tmpPath = System.getProperty("user.home");//获取操作系统当前用户的默认路径
					if (tmpPath != null && tmpPath.length() !=0){
						return tmpPath;
					}
				}
			} catch (SecurityException ex) {
				String tmpPath = System.getProperty("user.home");//获取操作系统当前用户的默认路径
				if (tmpPath != null && tmpPath.length() !=0){
					return tmpPath;
				}
			}
		}
		return dirpath;
	}
	
	
	
}
