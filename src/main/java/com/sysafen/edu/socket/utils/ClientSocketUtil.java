/*
 * Stores client settings and login data as encoded key/value pairs in properties files under
 * StorageUtil.getRootDir(). It also provides helpers for building JSON request strings,
 * percent-encoding URL paths, finding servers by UDP broadcast, and HTTP uploads. Most getters
 * read through getPropertyOrDefault and setters write through saveProperty, so stored values pass
 * through encryptString on the way in and decryptString on the way out. Block uploads split a file
 * into 1 MiB pieces and post each one with postMultipartBytes, sending the previous server reply
 * as the next dstfilename. discoverHosts refills four static lists that stay index-aligned and are
 * read through their getters.
 */
package com.sysafen.edu.socket.utils;

import android.content.Context;
import android.util.Log;

import com.alnotro.android.zoomer.R;
import com.google.gson.Gson;
import com.sysafen.edu.socket.interf.ProgressInterface;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

import utility.StorageUtil;

public class ClientSocketUtil {
	/**
	 * Shared Gson instance behind toJson and both fromJson overloads.
	 */
	public static Gson gson = new Gson();
	// 获取服务端IP
	public static String ServerIP() {
		// On the first read the default is written to the file unencoded. decryptString hands it
		// back unchanged, because it cannot parse this text in its digit format: the '.' after
		// "10" fails Integer.parseInt.
		return getPropertyOrDefault("server_ip", "10.0.0.0", "server_configuration.properties");
	}

	// 获取服务端IP,默认为空
	public static String ServerIP_NoDefault() {
		return getPropertyOrDefault("server_ip", "", "server_configuration.properties");
	}

	// 保存配置的服务端IP
	public static void ServerIP(String ip) {
		saveProperty("server_ip", ip, "server_configuration.properties");
	}

	// 获取服务端端口号
	public static int ServerPort() {
		// Throws NumberFormatException if the stored value does not decode to a plain integer. The
		// default "13000" survives decoding because the '0' length digit yields an empty chunk,
		// the parse fails, and decryptString returns its input.
		return Integer.valueOf(getPropertyOrDefault("server_port", "13000", "server_configuration.properties"));
	}

	// 获取服务端广播端口号
	public static int ServerBoardcastPort() {
		return Integer.valueOf(getPropertyOrDefault("server_boardcast_port", "10000", "server_configuration.properties"));
	}

	// 保存配置的服务端端口号
	public static void ServerPort(int port) {
		saveProperty("server_port", String.valueOf(port), "server_configuration.properties");
	}

	// 获取第一次配置的客户端端口号信息
	public static int clientPort() {
		return Integer.valueOf(getPropertyOrDefault("client_port", "10000", "client_configuration.properties"));
	}

	// 获取域名申请服务的域名信息
	public static String getCloudBaseWebUrl() {
		return "http://"+getString("webDomain", "")+ "/";
	}
	/**
	 * Same shape as getCloudBaseWebUrl but reads fileDomain. uploadImgToCloud with four arguments
	 * uses this base.
	 */
	public static String getCloudBaseFileUrl() {
		return "http://"+getString("fileDomain", "")+"/";
	}

	// 获取云上传文件提交到哪个服务器,对应的action名
	public static String CLOUD_UPLOAD_IMG_DO = "upload.do";
	public static String CLOUD_DOWNLOAD_DO = "download.do";

	// 云上传的类型
	public static String CLOUD_UPLOAD_TYPE_HEADSCULPTURE = "headSculpture";
	/**
	 * These constants are sent as the type= query parameter by uploadImgToCloud.
	 */
	public static String CLOUD_UPLOAD_TYPE_NETDISK = "netDisk";
	public static String CLOUD_UPLOAD_TYPE_PAPER = "paper";
	public static String CLOUD_UPLOAD_TYPE_ILLUSTRATION = "illustration";

	// 第一次配置的客户端端口号信息
	public static void clientPort(int value) {
		saveProperty("client_port", String.valueOf(value), "client_configuration.properties");
	}

	// 第一次配置的客户端wifi名称信息
	public static String configWifiName() {
		return getPropertyOrDefault("configWifiName", "YJ", "client_configuration.properties");
	}

	public static void configWifiName(String value) {
		saveProperty("configWifiName", value, "client_configuration.properties");
	}
	/**
	 * 设置登录时间
	 */
	public static void setLoginTime(long loginTime) {
		saveProperty("login_time", loginTime + "", "login_info.properties");
	}

	public static String getLoginTime() {
		return getString("login_time", "");
	}

	public static void setOfflineLoginTime(long loginTime) {
		saveProperty("offline_login_time", loginTime + "", "login_info.properties");
	}

	public static String getOfflineLoginTime() {
		return getString("offline_login_time", "");
	}

	public static boolean checkTrialTimeout(Context context) {
		// Trial length in days from the expired integer resource, converted to milliseconds. For
		// example, 30 days gives 30 × 86,400,000 = 2,592,000,000 ms.
		long expiredMilTime = 24L * 60L * 60L * 1000L * context.getResources().getInteger(R.integer.expired);
		String loginTime = getLoginTime();
		String offlineLoginTime = getOfflineLoginTime();
		// A true result means the trial is treated as over. With no recorded login time it is
		// always true.
		if (loginTime.length() == 0) {
			return true;
		} else {
			long currentTimeMillis = System.currentTimeMillis();
			try {
				long login = Long.valueOf(loginTime);
				// The current time must lie in [login, login + period]. A clock set before the
				// login time fails this check, the same as an elapsed period does.
				if (currentTimeMillis >= login && currentTimeMillis <= login + expiredMilTime) {// 判定时间没被改过
					if (offlineLoginTime.length() == 0) {
						return false;
					} else {
						try {
							long offlineLogin = Long.valueOf(offlineLoginTime);
							// Returns true when the clock reads earlier than the recorded offline
							// login, and false otherwise. An offline time that cannot be parsed
							// also counts as timed out.
							return currentTimeMillis >= offlineLogin ? false : true;
						} catch (NumberFormatException e) {
							return true;
						}
					}
				} else {
					return true;
				}
			} catch (NumberFormatException e) {
				return true;
			}
		}
	}

	// 保存到本地数据
	public static void putString(String key, String value) {
		saveProperty(key, value, "login_info.properties");
	}

	// 获取本地数据
	public static String getString(String key, String defaultValue) {
		return getPropertyOrDefault(key, defaultValue, "login_info.properties");
	}

	/**
	 * 将属性加密后保存到指定文件
	 * 
	 * @param key
	 * @param value
	 * @param fileName
	 */
	private static void saveProperty(String key, String value, String fileName) {
		// A null key or value is dropped silently, and the file is not touched.
		if (key == null || value == null) {
			return;
		}
		// 加密
		value = encryptString(value);
		// Only the new value is encoded. Existing entries are loaded in their stored form and
		// written back as they are, so they stay encoded.
		String path = StorageUtil.getRootDir() + fileName;
		File file = new File(path);
		InputStream inStream = null;
		FileOutputStream fis = null;
		Properties properties = new Properties();
		try {
			if (!file.exists()) {
				// Creates the file first so the load below reads an empty set instead of failing
				// with FileNotFoundException.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// Read-modify-write of the whole file. The store replaces the file contents with every
			// loaded entry plus this key. I/O errors are only printed, so a failed save leaves no
			// trace for the caller.
			inStream = new FileInputStream(file);
			properties.load(inStream);
			properties.setProperty(key, value);
			fis = new FileOutputStream(file);
			properties.store(fis, "this is configuration");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 判断是否有pro中是否有某个key指定的属性
	 * 
	 * @param key
	 * @return
	 */
	public static boolean hasKey(String key) {
		// Looks only in login_info.properties. A missing file gives false. An existing key is true
		// even when its value is empty.
		boolean result = false;
		Properties properties = new Properties();
		String path = StorageUtil.getRootDir() + "login_info.properties";
		File file = new File(path);
		InputStream in = null;
		try {
			if (!file.exists()) {
				return result;
			}
			in = new FileInputStream(file);
			properties.load(in);
			result = properties.containsKey(key);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	// 根据存储属性,取出内容,如果没有,新建
	private static String getPropertyOrDefault(String key, String defValue, String fileName) {
		// Returns the decoded value. A missing file or missing key is filled in with defValue,
		// stored without encryptString, before returning.
		Properties properties = new Properties();
		String path = StorageUtil.getRootDir() + fileName;
		File file = new File(path);
		InputStream inStream = null;
		FileOutputStream fis = null;
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
				properties.setProperty(key, defValue);
				fis = new FileOutputStream(file);
				properties.store(fis, "this is defValue");
			} else {
				inStream = new FileInputStream(file);
				properties.load(inStream);
				// get(key) is null only when the key is absent. An empty stored value counts as
				// present, so it is kept and not replaced by the default.
				if (properties.get(key) == null) {
					properties.setProperty(key, defValue);
					fis = new FileOutputStream(file);
					properties.store(fis, "this is defValue");
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// If loading failed and the key was never set, getProperty returns null and decryptString
		// passes that null back to the caller.
		return decryptString(properties.getProperty(key));
	}

	/**
	 * 获取用户名
	 * 
	 * @return
	 */
	public static String getUserName() {
		return getString("userName", "UserName");
	}

	/**
	 * 设置用户名
	 * 
	 * @param value
	 */
	public static void setUserName(String value) {
		saveProperty("userName", value, "login_info.properties");
	}

	/**
	 * 获取班级名
	 * 
	 * @return
	 */
	public static String getClassName() {
		return getString("className", "ClassName");
	}

	/**
	 * 设置班级名
	 * 
	 * @param value
	 */
	public static void setClassName(String value) {
		saveProperty("className", value, "login_info.properties");
	}

	/**
	 * 获取真实用户名
	 * 
	 * @return
	 */
	public static String getRealName() {
		return getString("realName", "\u6fee\u64b3\u6095");
	}

	/**
	 * 设置真实用户名
	 * 
	 * @param value
	 */
	public static void setRealName(String value) {
		saveProperty("realName", value, "login_info.properties");
	}


	// 保存一条用户名记录到本地存储
	public static void saveOneUserNameRecord(String userName, String subjects) {
		// The user name is the key and subjects is the value, so saving the same user name again
		// overwrites the earlier subjects.
		if (userName != null && subjects != null) {
			saveProperty(userName, subjects, "user_names.properties");
		}
	}

	/**
	 * Returns already-decoded values. If the file does not exist, the Properties object is empty.
	 */
	public static Properties getUserNames() {
		return getProperties("user_names.properties");
	}
	// 下面写服务间控制器的请求格式方法

	/**
	 * @param methodName
	 *            请求对应的方法名
	 * @param params
	 *            请求的参数
	 * @return
	 */
	// 提供通用的方法从请求数据转成json格式的方法
	public static String getRequestString(String methodName, Properties params) {
		// Builds text such as {method:"login",params:{"a":"1"}}. The outer keys are written
		// without quotes, and params is Gson output, which is "null" for a null Properties.
		StringBuffer prejson = new StringBuffer();
		prejson.append("{method:\"" + methodName + "\"");
		prejson.append(",params:").append(ClientSocketUtil.toJson(params));
		prejson.append("}");
		return prejson.toString();
	}

	/**
	 * Same as the two-argument form, with a KEY_ACTION_UUID string field placed between method and
	 * params.
	 */
	public static String getRequestString(String methodName, String uuid, Properties params) {
		StringBuffer prejson = new StringBuffer();
		prejson.append("{method:\"" + methodName + "\"");
		prejson.append(",KEY_ACTION_UUID:\"").append(uuid).append("\"");
		prejson.append(",params:").append(ClientSocketUtil.toJson(params));
		prejson.append("}");
		return prejson.toString();
	}

	/**
	 * 
	 * @param actions
	 *            需要组合的请求,一维string值方法名,二维Properties,参数列表
	 * @return 将多个请求组合成一个请求的json字符串
	 */
	public static String getGroupAction(Object[][] actions) {
		// Every row must have at least two elements: a String name and a Properties object. A
		// shorter row throws ArrayIndexOutOfBoundsException, and the wrong types throw
		// ClassCastException.
		Map<Object, Object> allActions = new HashMap<Object, Object>();
		allActions.put("method", "SERVER_SEND_GROUP_ACTION");
		int i = 1;
		for (Object[] tempActions : actions) {
			// Rows that are null or have a null name are skipped without using a number. With rows
			// [a, null, b], the map gets keys 1 and 2 and num=2. Each entry holds a request
			// string, so Gson writes it as a quoted JSON string.
			if (tempActions != null && tempActions[0] != null) {
				allActions.put(i++, getRequestString((String) tempActions[0], (Properties) tempActions[1]));
			}
		}
		allActions.put("num", (i - 1));
		return toJson(allActions);
	}

	// 通用的Properties获取方法.
	public static Properties getProperties(String fileName) {
		// Returns decoded values. A missing file yields an empty Properties object instead of an
		// error.
		Properties properties = new Properties();
		String path = StorageUtil.getRootDir() + fileName;
		File file = new File(path);

		InputStream inStream = null;
		try {
			if (file.exists()) {
				inStream = new FileInputStream(file);
				properties.load(inStream);
				Enumeration<Object> keys = properties.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					// Overwrites each existing key with its decoded value while enumerating.
					// Values that cannot be decoded stay as they were stored.
					properties.put(key, decryptString(properties.getProperty(key)));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * The result still has to be cast by the caller to the Type that was passed in.
	 */
	@SuppressWarnings("unchecked")
	public static Object fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * 
	 * @param params
	 *            一个Properties,包含请求需要的参数列表
	 * @return
	 */
	public static String getParamsStr(Properties params) {
		StringBuffer outString = new StringBuffer();
		if (params != null) {
			// A null or empty params returns "". Otherwise the fragment starts with a comma so it
			// can be appended right after a method field.
			Enumeration<?> enumeration = params.propertyNames();
			if (enumeration.hasMoreElements()) {
				outString.append(",params:{");
				do {
					// 请求参数构建参数值
					String key = (String) enumeration.nextElement();
					String val = convertObjectToString(params.get(key));
					outString.append(key);
					// Values that start with '[' or '{' are inserted raw as JSON. All others are
					// quoted. For example, {a=1, b=[2]} gives ,params:{a:"1",b:[2]}, with key
					// order from propertyNames.
					boolean obj = val.startsWith("[") || val.startsWith("{");
					outString.append(obj ? ":" : ":\"");
					outString.append(val);
					outString.append(obj ? "" : "\"");
					if (!enumeration.hasMoreElements()) {
						break;
					}
					outString.append(",");
				} while (true);
				outString.append("}");
			}
		}
		return outString.toString();
	}

	/**
	 * 转换对象成字符串
	 * 
	 * @param value
	 * @return
	 */
	public static String convertObjectToString(Object value) {
		// Dates are formatted with the pattern yyyy-MM-dd:HH:mm:ss. Anything else goes through
		// String.valueOf, so null becomes "null".
		if (value instanceof Date) {
			SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
			sdf.applyPattern("yyyy-MM-dd:HH:mm:ss");
			return sdf.format((Date) value);
		}
		return String.valueOf(value);
	}

	public static String changePath(String path) {
		if (path == null || path.length() == 0) {
			return path;
		}
		String[] tmp = path.split("/");
		StringBuilder tmp2 = new StringBuilder();
		for (int i = 0; i < tmp.length; i++) {
			if (tmp[i].length() == 0) {
				continue;
			}
			boolean ip = tmp[i].matches("[\\w.]*:\\d+");
			if (tmp[i].equals("http:")) {
				tmp2.append("http://");
			} else if (ip) {
				tmp2.append(tmp[i]);
				tmp2.append("/");
			} else {
				try {
					tmp[i] = URLEncoder.encode(tmp[i], "utf-8");
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset the Java platform must support, so this fallback is not
					// reached in practice. If it were, it would escape only characters at or above
					// 256.
					tmp[i] = changePath2(tmp[i]);
				}
				tmp2.append(tmp[i]);
				tmp2.append("/");
			}
		}
		if (tmp2.length() != 0)
			tmp2.deleteCharAt(tmp2.length() - 1);
		return tmp2.toString().replaceAll("\\+", "%20");
	}

	/**
	 * Percent-encodes only characters with code 256 or higher, as their UTF-8 bytes. Spaces, '&'
	 * and Latin-1 characters pass through. If nothing needs encoding, the same string object is
	 * returned.
	 */
	public static String changePath2(String path) {
		int len = path.length();
		StringBuilder answer = null;
		for (int i = 0; i < len; i++) {
			char sonChar = path.charAt(i);
			if (sonChar < 256) {
				if (answer != null) {
					answer.append(sonChar);
				}
				continue;
			}
			byte[] byteRep = null;
			try {
				byteRep = String.valueOf(sonChar).getBytes("UTF-8");
			} catch (Exception ex) {
				if (answer != null) {
					answer.append(sonChar);
				}
				continue;
			}

			if (answer == null) {
				answer = new StringBuilder(path.substring(0, i));
			}
			for (int j = 0; j < byteRep.length; j++) {
				answer.append('%');
				answer.append(toHexChar(byteRep[j] >> 4));
				answer.append(toHexChar(byteRep[j]));
			}
		}
		if (answer != null)
			return answer.toString();
		else
			return path;

	}

	/**
	 * Only the low four bits are used. For example, 11 gives 'B' and 0x1F gives 'F', always in
	 * uppercase.
	 */
	public static char toHexChar(int i) {
		int d = i & 0xf;
		if (d < 10) {
			return (char) ('0' + d);
		} else {
			return (char) ('A' + d - 10);
		}
	}

	/**
	 * 判断端口号是否被占用.占用->true,没占用->false
	 * 
	 * @param portNumber
	 * @return boolean
	 */
	public static boolean isPortUsed(int portNumber) {

		/* 服务器初始化 */
		ServerSocket server = null;
		// Tests the port by binding a ServerSocket to it on all interfaces. Any IOException,
		// including permission errors, counts as in use. Port 0 binds a free ephemeral port and so
		// returns false. A port outside 0–65535 throws IllegalArgumentException, which is not
		// caught.
		boolean usedFlag = false;

		/* 尝试在该端口启动服务 */
		try {
			// The socket is closed in the finally block, so a free port is released again before
			// this method returns.
			server = new ServerSocket(portNumber);

		} catch (IOException e) {

			/* 无法启动,说明端口已被占用 */
			return usedFlag = true;
		} finally {
			try {

				/* 释放申请的端口 */
				if (null != server)
					server.close();
			} catch (IOException er) {
				er.printStackTrace();
			}
		}

		/* 无异常,端口可用 */
		return usedFlag;
	}

	// 分块上传时每块的大小
	private static final int MB = 0x100000;

	/**
	 * 分块上传文件
	 * 
	 * @param url
	 * @param filePath
	 * @return 服务端返回的结果,上传失败返回ERROR
	 */
	public static String uploadFileInBlock(String url, String filePath) {
		// Uploads with an empty destination name and an empty parent directory.
		return uploadFileInBlock(url, filePath, "", "");
	}
	
	public static String uploadFileInBlock(String url, String filePath, String dstFileName, String parentDir) 
	{
		String result = null;
		// An invalid URL or path returns null, and so does a missing file. An existing empty file
		// skips the loop and returns dstFileName unchanged.
		if (url != null && url.trim().length() != 0 && filePath != null && filePath.length() > 0) {
			File file = new File(filePath);
			if (!file.exists()) {
				return null;
			}
			// srcfilename is built once from the current time and the file extension, and the same
			// value is sent with every block of this file.
			long size = file.length();
			String fileExe = ServerSocketUtils.getFileExtension(filePath);
			String srcFileName = System.currentTimeMillis() + "." + fileExe;
			result = dstFileName;
			for (long offset = 0; offset < size; offset += MB) {
				// MB is 0x100000 = 1,048,576 bytes. A 2,621,440-byte file is sent as offsets 0,
				// 1048576 and 2097152, with lengths 1048576, 1048576 and 524288.
				int len = (int) (offset + MB > size ? size - offset : MB);
				byte[] bys = ServerSocketUtils.readFileContents(filePath, offset, len);
				// A '?' is added only when the URL has none. Each parameter below then begins with
				// '&'.
				String blockUrl = url.indexOf("?") < 0 ? url + "?" : url;
				// dstfilename carries the server reply from the previous block, and dstFileName
				// for the first block. The server's chosen name therefore flows from block to
				// block. encodeQueryValue turns null into "null".
				blockUrl += "&srcfilename=" + srcFileName + "&dstfilename=" + encodeQueryValue(result) + "&parentDir=" + encodeQueryValue(parentDir);
				blockUrl += "&offset=" + offset + "&length=" + len;
				result = postMultipartBytes(blockUrl, bys);
				// A null reply (network failure) or the literal "ERROR" stops the upload, and the
				// remaining blocks are not sent.
				if (result == null || "ERROR".equals(result)) {
					return "ERROR";
				}
			}
		}
		return result;
	}


	/**
	 * Spaces become '+'. A null value becomes the text "null" because of String.valueOf.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * 一般用于上传单张图片,按网盘类型上传
	 * 
	 * @param filePath
	 *            要上传的本地图片路径
	 * @return 上传文件路径打包成JSONObject返回,上传失败返回null
	 */
	public static JSONObject uploadImgToCloud(String url, String filePath) {
		// Delegates with rand false, no extra parameters, and the netDisk upload type.
		return uploadImgToCloud(filePath, false, null, CLOUD_UPLOAD_TYPE_NETDISK);
	}

	/**
	 * 一般用于上传单张图片
	 * 
	 * @param filePath
	 *            要上传的本地图片路径
	 * @param type
	 *            上传类型
	 * @return 上传文件路径打包成JSONObject返回,上传失败返回null
	 */
	public static JSONObject uploadImgToCloud(String url, String filePath, String type) {
		return uploadImgToCloud(filePath, false, null, type);
	}

	/**
	 * 一般用于上传单张图片
	 * 
	 * @param filePath
	 *            要上传的本地图片路径,
	 * @param rand
	 *            为true时按插图类型上传
	 * @param dir
	 *            附加的请求参数,可以为空
	 * @param type
	 *            上传类型,rand为false时使用
	 * @return 上传文件路径打包成JSONObject返回,上传失败返回null
	 */
	public static JSONObject uploadImgToCloud(String filePath, boolean rand, String dir, String type) {
		// Sends one multipart part named file1 to upload.do on the file domain and parses the
		// reply as JSON. Any exception, including a non-JSON reply, makes the method return null.
		// No connect or read timeouts are set.
		HttpURLConnection conn = null;
		DataOutputStream ds = null;// 最后数据的数据流
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			if (filePath == null || !new File(filePath).exists()) {
				return null;
			}
			// With rand true, the type is illustration and dir is appended raw as extra query
			// text. Otherwise the caller's type is used. Both paths then add clientType=1 and
			// fileUploadSize, which defaults to "20".
			String actionURL = getCloudBaseFileUrl() + ClientSocketUtil.CLOUD_UPLOAD_IMG_DO;
			if (rand) {
				actionURL += "?type=" + CLOUD_UPLOAD_TYPE_ILLUSTRATION;
				if (dir != null && dir.length() > 0) {
					actionURL += "&" + dir;
				}
			} else {
				actionURL += "?type=" + type;
			}
			actionURL += "&clientType=1&fileUploadSize="+ClientSocketUtil.getString("fileUploadSize", "20");
			if (actionURL == null || actionURL.trim().length() == 0) {
				return null;
			}
			// changePath2 escapes only characters at or above 256. Spaces or '&' inside dir or
			// type therefore reach the URL unescaped.
			actionURL = changePath2(actionURL);
			URL url = new URL(actionURL);
			conn = (HttpURLConnection) url.openConnection();

			/* 允许Input、Output，不使用Cache */
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			// 设置传送的method=POST
			conn.setRequestMethod("POST");
			// setRequestProperty
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			// 设置边界
			String BOUNDARY = "*****";
			// The boundary must match the "--*****" and "--*****--" markers written into the body
			// below, or the server cannot find the part.
			conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);

			// 得到请求的输出流对象
			ds = new DataOutputStream(conn.getOutputStream());

			// 输出表头
			ds.writeBytes("--" + BOUNDARY + "\r\n");
			// The file name is URL-encoded because writeBytes writes only the low byte of each
			// char, and the header must stay ASCII.
			String fileName = new File(filePath).getName();

			ds.writeBytes("Content-Disposition: form-data; " + "name=\"file1\";" + "filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"\r\n");
			ds.writeBytes("\r\n");

			/* 取得文件的FileInputStream */
			fStream = new FileInputStream(filePath);

			/* 设置每次写入的大小 */
			int ChunkSize = 1024;// 1k
			byte[] buffer = new byte[ChunkSize];

			/* 从文件读取数据至缓冲区 */
			int length = -1;

			// Streams the file in 1 KB chunks, so the whole file never has to sit in memory.
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			ds.writeBytes("\r\n");
			ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");

			fStream.close();// 关闭读取

			// 取得Response内容
			is = conn.getInputStream();
			StringBuffer fb = new StringBuffer();
			int ch;
			// Reads the reply one byte at a time, making each byte one char. The reply is expected
			// in percent-encoded form so that this is lossless.
			while ((ch = is.read()) != -1) {
				fb.append((char) ch);
			}
			// Decoded twice. For example, "%257B" becomes "%7B" after the first pass and "{" after
			// the second.
			String info = URLDecoder.decode(fb.toString(), "UTF-8");
			info = URLDecoder.decode(info, "UTF-8");
			JSONObject jsonObject = new JSONObject(info);
			Log.i("ClientSocketUti0", info + "");
			return jsonObject;
		} catch (Exception e) {
			// 上传失败时返回null
		} finally {
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e2) {
				}
			}
			if (ds != null) {
				try {
					ds.flush();
					ds.close();
				} catch (IOException e1) {
				}
			}
			if (fStream != null) {
				try {
					fStream.close();
				} catch (IOException e1) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
				}
			}
		}
		return null;
	}

	/**
	 * 一般用于上传单张图片,info的返回路径一般为全路径
	 * 
	 * @param filePath
	 *            要上传的本地图片路径,
	 * @param rand
	 *            为true时按插图类型上传
	 * @param dir
	 *            附加的请求参数,可以为空
	 * @return 上传文件路径打包成JSONObject返回,上传失败返回null
	 */
	public static JSONObject uploadImgToCloud(String filePath, boolean rand, String dir, String type, String webuploaddir) {
		// Posts to upload.do on the web domain instead of the file domain. When rand is false, the
		// query is the caller's raw webuploaddir string plus fileUploadSize, with no type or
		// clientType. Connecting times out after 5 s and reading after 30 s.
		HttpURLConnection conn = null;
		String BOUNDARY = "*****"; // 边界标识
		DataOutputStream ds = null;
		InputStream is = null;
		FileInputStream fStream = null;
		try {
			if (filePath == null)
				return null;

			if (!new File(filePath).exists()) {
				return null;
			}
			String actionURL = getCloudBaseWebUrl() + ClientSocketUtil.CLOUD_UPLOAD_IMG_DO;
			if (rand) {
				actionURL += "?type=" + CLOUD_UPLOAD_TYPE_ILLUSTRATION;

				if (dir != null && dir.length() > 0) {
					actionURL += "&" + dir;
				}
			} else {
				// webuploaddir is inserted as-is after '?', so it must already be in name=value
				// form.
				actionURL += "?" + webuploaddir + "&fileUploadSize="+ClientSocketUtil.getString("fileUploadSize", "20");
			}
			if (actionURL == null || actionURL.trim().length() == 0) {
				return null;
			}
			actionURL = changePath2(actionURL);
			URL url = new URL(actionURL);
			conn = (HttpURLConnection) url.openConnection();

			/* 允许Input、Output，不使用Cache */
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			/* 设置传送的method=POST */
			conn.setRequestMethod("POST");

			/* setRequestProperty */
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			/* 设置边界 */
			conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(30 * 1000);// read超时 单位毫秒

			/* 设置DataOutputStream */
			ds = new DataOutputStream(conn.getOutputStream());
			ds.writeBytes("--" + BOUNDARY + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"file1\";" + "filename=\"" + URLEncoder.encode(new File(filePath).getName(), "UTF-8") + "\"\r\n");
			ds.writeBytes("\r\n");

			/* 取得文件的FileInputStream */
			fStream = new FileInputStream(filePath);

			/* 设置每次写入的大小 */
			int ChunkSize = 1024;// 1k
			byte[] buffer = new byte[ChunkSize];

			/* 从文件读取数据至缓冲区 */
			int length = -1;

			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			ds.writeBytes("\r\n");
			ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");

			fStream.close();// 关闭读取

			/* 取得Response内容 */
			is = conn.getInputStream();
			StringBuffer fb = new StringBuffer();
			int ch;
			while ((ch = is.read()) != -1) {
				fb.append((char) ch);
			}
			// Decoded only once here, while the four-argument overload decodes twice.
			String info = URLDecoder.decode(fb.toString(), "UTF-8");
			JSONObject jsonObject = new JSONObject(info);
			Log.i("ClientSocketUti0", info + "");
			return jsonObject;
		} catch (Exception e) {
			Log.e("123", e + "");
		} finally {
			/* 关闭DataOutputStream */

			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e2) {
				}
			}
			if (ds != null) {
				try {
					ds.flush();
					ds.close();
				} catch (IOException e1) {
				}
			}
			if (fStream != null) {
				try {
					fStream.close();
				} catch (IOException e1) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
				}
			}
		}
		return null;
	}

	/**
	 * Sends the bytes as the entire request body, with no boundary or part headers, and returns
	 * the reply lines joined without separators. An empty URL, a null buffer, or any exception
	 * makes it return null.
	 */
	private static String postMultipartBytes(String url, byte[] buffer) {
		HttpURLConnection conn = null;
		DataOutputStream ds = null;
		InputStream is = null;
		BufferedReader reader = null;
		try {
			if (url == null || url.trim().length() == 0 || buffer == null)
				return null;
			// Escapes only characters at or above 256, so the query values from encodeQueryValue
			// remain as they were.
			url = changePath2(url);
			conn = (HttpURLConnection) new URL(url).openConnection();

			/* 允许Input、Output，不使用Cache */
			conn.setDoInput(true);
			conn.setDoOutput(true);

			/* 设置传送的method=POST */
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data");
			// 得到请求的输出流对象
			ds = new DataOutputStream(conn.getOutputStream());
			ds.write(buffer, 0, buffer.length);
			String info = null;
			/* 取得Response内容 */
			is = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuffer fb = new StringBuffer();
			String temp = null;
			while ((temp = reader.readLine()) != null) {
				fb.append(temp);
			}
			info = fb.toString();
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 关闭DataOutputStream */

			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e2) {
				}
			}
			if (ds != null) {
				try {
					ds.flush();
					ds.close();
				} catch (IOException e1) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return null;
	}

	// 获取本地网络上的实时有效的客户端IP
	private static List<InetAddress> classAddrList = null;

	/**
	 * Stays null until discoverHosts has run once. The list is shared and is cleared and refilled
	 * by each discovery.
	 */
	public static List<InetAddress> getClassAddrList() {
		return classAddrList;
	}

	private static List<String> classroomList = null;

	/**
	 * Stays null until discoverHosts has run. Index i matches index i of getClassAddrList,
	 * getPortList and getFilePortList.
	 */
	public static List<String> getClassroomList() {
		return classroomList;
	}

	private static List<String> portList = null;

	/**
	 * Created lazily here so callers get an empty list instead of null before any discovery.
	 */
	public static List<String> getPortList() {
		if (portList == null) {
			portList = new ArrayList<String>();
		}
		return portList;
	}

	private static List<String> filePortList = null;

	public static List<String> getFilePortList() {
		if (filePortList == null) {
			filePortList = new ArrayList<String>();
		}
		return filePortList;
	}

	/**
	 * Broadcasts one probe datagram to broadCastIP:port, then collects replies until the socket
	 * times out. The timeout is the normal way out of the loop. A timeout of 0 means no timeout,
	 * so the loop ends only on an IOException.
	 */
	public static List<InetAddress> discoverHosts(int port, int timeout, String broadCastIP) {
		List<InetAddress> addList = new ArrayList<InetAddress>();
		DatagramSocket recSocket = null;
		try {
			// The four shared lists are created if needed and cleared before sending, so results
			// from an earlier discovery never mix with this one.
			if (classroomList == null) {
				classroomList = new ArrayList<String>();
			}
			if (classAddrList == null) {
				classAddrList = new ArrayList<InetAddress>();
			}
			if (portList == null) {
				portList = new ArrayList<String>();
			}
			if (filePortList == null) {
				filePortList = new ArrayList<String>();
			}
			portList.clear();
			filePortList.clear();
			classroomList.clear();
			classAddrList.clear();

			recSocket = new DatagramSocket();
			recSocket.setSoTimeout(timeout);
			byte[] buff = "yjxxsearchip".getBytes();
			byte[] resultBuff = new byte[1024];
			recSocket.send(new DatagramPacket(buff, buff.length, InetAddress.getByName(broadCastIP), port));
			// The receive call overwrites this packet's address, port and length with the sender's
			// values. The same buffer is reused for each reply.
			DatagramPacket recpacket = new DatagramPacket(resultBuff, resultBuff.length, InetAddress.getByName(broadCastIP), port);
			while (true) {
				recSocket.receive(recpacket);
				String resultStr = new String(resultBuff, 0, recpacket.getLength(), Charset.forName("utf-8"));
				// Only replies that start with the marker and split into exactly five '&' fields
				// fill the shared lists. Field 2 is the classroom, field 3 the port, and field 4
				// the file port. All four lists are appended together so they stay aligned.
				if (resultStr.startsWith("yjxxserver")) {
					String[] resultArray = resultStr.split("&");
					if (resultArray != null && resultArray.length == 5) {
						classroomList.add(resultArray[2]);
						classAddrList.add(recpacket.getAddress());
						portList.add(resultArray[3]);
						filePortList.add(resultArray[4]);
					}
				}
				// The returned list gets every responder's address, including replies that did not
				// match the expected format.
				addList.add(recpacket.getAddress());
			}
		} catch (SocketTimeoutException e) {
			// 捕获套接字超时异常
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (recSocket != null) {
				recSocket.close();
			}
		}
		return addList;
	}

	public static String sendGet(String url, String param) {
		String result = "";
		BufferedReader in = null;
		try {
			// param is appended after '?' exactly as given, so the caller must encode it.
			String urlNameString = url + "?" + param;
			URL realUrl = new URL(urlNameString);
			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();
			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			// 建立实际的连接
			connection.connect();
			// 获取所有响应头字段
			Map<String, List<String>> map = connection.getHeaderFields();
			// 遍历所有的响应头字段
			for (String key : map.keySet()) {
				System.out.println(key + "--->" + map.get(key));
			}
			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				// Each line is prefixed with "\n", so a non-empty result starts with a newline.
				// Errors are only printed, and the method returns whatever was read, possibly "".
				result += "\n" + line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 使用finally块来关闭输入流
		finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 给字符串加密
	 * 
	 * @param normalString
	 * @return
	 */
	public static String encryptString(String normalString) {
		// Null and "" are returned unchanged.
		if (normalString == null || normalString.length() == 0) {
			return normalString;
		}

		StringBuffer result = new StringBuffer();
		for (int i = 0; i < normalString.length(); i++) {
			// 取偏移量
			int oxValue = 1989;
			// Each char becomes its digit count followed by (char code + 1989). For example, 'A'
			// (65) gives 2054, written as "42054". Sums range from 1989 to 67524, so every char
			// takes 5 or 6 digits.
			result.append(String.valueOf(oxValue + normalString.charAt(i)).length());
			// 加偏移量加密
			result.append((oxValue + normalString.charAt(i)));
		}
		return result.toString();
	}
	
	/**
	 * 给字符串解密
	 * 
	 * @param normalString
	 * @return
	 */
	public static String decryptString(String normalString) {
		// Reverses encryptString: one digit gives the chunk length, that many digits follow, and
		// 1989 is subtracted. Null and "" are returned unchanged.
		if (normalString == null || normalString.length() == 0) {
			return normalString;
		}

		try {
			StringBuffer result = new StringBuffer();
			int index = 0;
			// For example, "42054" reads length 4, then "2054", then 2054 − 1989 = 65, which is
			// 'A'.
			while (index < normalString.length()) {
				String leng = normalString.substring(index, index + 1);
				Integer len;
				try {
					len = Integer.parseInt(leng);
				} catch (NumberFormatException e) {
					return normalString;
				}
				// A length digit that runs past the end throws StringIndexOutOfBoundsException.
				// The outer Throwable catch turns that into returning the input unchanged.
				String content = normalString.substring(index + 1, index + 1 + len);
				int ox;
				try {
					// This offset must stay equal to the one in encryptString, or stored values
					// will decode to the wrong characters.
					ox = Integer.parseInt(content) - 1989;
				} catch (NumberFormatException e) {
					return normalString;
				}
				result.append((char) ox);
				// If any chunk fails to parse, the whole original string is returned, never a
				// partly decoded one.
				index += (1 + len);
			}
			return result.toString();
		} catch (Throwable e) {
			return normalString;
		}
	}

	public static String getCurKeShiName() {
		return getString("courseware", "other");
	}
	
	public static String getCurSubject() {
		return getString("subject", "subject");
	}

	/**
	 * 分块上传文件,并更新进度
	 * 
	 * @param url
	 * @param filePath
	 * @return 服务端返回的结果,上传失败返回ERROR
	 */
	public static String uploadFileInBlock2(String url, String filePath, String dstFileName, String parentDir, ProgressInterface pi) {
		// Same block protocol as uploadFileInBlock. Progress is set before each block is sent,
		// counting that block's bytes. For a 3,145,728-byte file it reports 33, 66 and then 100.
		String result = null;
		if (url != null && url.trim().length() != 0 && filePath != null && filePath.length() > 0) {
			File file = new File(filePath);
			if (!file.exists()) {
				return null;
			}
			long size = file.length();
			String fileExe = ServerSocketUtils.getFileExtension(filePath);
			String srcFileName = System.currentTimeMillis() + "." + fileExe;
			result = dstFileName;
			int curLen = 0;
			for (long offset = 0; offset < size; offset += MB) {
				int len = (int) (offset + MB > size ? size - offset : MB);
				curLen += len;
				byte[] bys = ServerSocketUtils.readFileContents(filePath, offset, len);
				String blockUrl = url.indexOf("?") < 0 ? url + "?" : url;
				// Cancellation is checked before each block. A cancelled upload returns the last
				// server reply, or dstFileName if no block was sent, and not "ERROR".
				if (pi != null) {
					if (pi.isCancel()) {
						pi.dismiss();
						return result;
					}
					// The float division prevents integer truncation to 0. For example, 1048576 /
					// 3145728 × 100 = 33.3, which is cast to 33.
					pi.setProgress((int) ((float) curLen / size * 100));
				}
				blockUrl += "&srcfilename=" + srcFileName + "&dstfilename=" + encodeQueryValue(result) + "&parentDir=" + encodeQueryValue(parentDir);
				blockUrl += "&offset=" + offset + "&length=" + len;
				result = postMultipartBytes(blockUrl, bys);
				if (result == null || "ERROR".equals(result)) {
					return "ERROR";
				}
			}
		}
		return result;
	}

	/**
	 * 分块上传文件,进度直接设为100
	 * 
	 * @param url
	 * @param filePath
	 * @return 服务端返回的结果,上传失败返回ERROR
	 */
	public static String uploadFileInBlock2ForVideoPicture(String url, String filePath, String dstFileName, String parentDir, ProgressInterface pi) {
		// Same as uploadFileInBlock2, except that progress jumps to 100 before the first block is
		// sent.
		String result = null;
		if (url != null && url.trim().length() != 0 && filePath != null && filePath.length() > 0) {
			File file = new File(filePath);
			if (!file.exists()) {
				return null;
			}
			long size = file.length();
			String fileExe = ServerSocketUtils.getFileExtension(filePath);
			String srcFileName = System.currentTimeMillis() + "." + fileExe;
			result = dstFileName;
			for (long offset = 0; offset < size; offset += MB) {
				int len = (int) (offset + MB > size ? size - offset : MB);
				byte[] bys = ServerSocketUtils.readFileContents(filePath, offset, len);
				String blockUrl = url.indexOf("?") < 0 ? url + "?" : url;
				if (pi != null) {
					if (pi.isCancel()) {
						pi.dismiss();
						return result;
					}
					pi.setProgress(100);
				}
				blockUrl += "&srcfilename=" + srcFileName + "&dstfilename=" + encodeQueryValue(result) + "&parentDir=" + encodeQueryValue(parentDir);
				blockUrl += "&offset=" + offset + "&length=" + len;
				result = postMultipartBytes(blockUrl, bys);
				if (result == null || "ERROR".equals(result)) {
					return "ERROR";
				}
			}
		}
		return result;
	}

	/**
	 * 分块上传多个文件,并更新进度
	 * 
	 * @param url
	 * @param filePaths
	 * @return 每个文件对应的服务端返回结果,上传失败时最后一项为ERROR
	 */
	public static List<String> uploadFileInBlock3(String url, String[] filePaths, String dstFileName, String parentDir, ProgressInterface pi) {
		// All paths are checked, and their sizes summed, before anything is uploaded. One empty or
		// missing path returns null with nothing sent. An empty array returns an empty list.
		List<String> resultlist = new ArrayList<String>();
		long fulllength = 0;
		for (String filePath : filePaths) {
			if (url == null || url.trim().length() == 0 || filePath == null || filePath.length() <= 0) {
				return null;
			}
			File file = new File(filePath);
			if (!file.exists()) {
				return null;
			}
			long size = file.length();
			fulllength += size;
		}

		// Only the first file is sent with the caller's dstFileName. Each later file starts with
		// an empty dstfilename, as reset below.
		String result = dstFileName;
		int curLen = 0;

		for (int j=0; j < filePaths.length; j++)
		{
			String filePath = filePaths[j];
			
			if (url == null || url.trim().length() == 0 || filePath == null || filePath.length() <= 0)
			{
				return null;
			}

			if (!new File(filePath).exists()) {
				return null;
			}

			String fileExe = ServerSocketUtils.getFileExtension(filePath);

			String srcFileName = System.currentTimeMillis() + "." + fileExe;

			long fileSize = new File(filePath).length();

			// The file size is reread on each pass of the loop, while len is computed from
			// fileSize, which was read once above.
			for (int offset = 0; offset < new File(filePaths[j]).length(); offset += MB) {
				int len = (int) (offset + MB > fileSize ? fileSize - offset : MB);
				curLen += len;
				byte[] bys = ServerSocketUtils.readFileContents(filePath, offset, len);
				String blockUrl = url.indexOf("?") < 0 ? url + "?" : url;
				if (pi != null) {
					if (pi.isCancel()) {
						pi.dismiss();
						return resultlist;
					}
					// Progress covers the total bytes of all files. For files of 1 MiB and 2 MiB,
					// it reports 33, 66 and 100.
					pi.setProgress((int) ((float) curLen / fulllength * 100));
				}

				blockUrl += "&srcfilename=" + srcFileName + "&dstfilename=" + encodeQueryValue(result) + "&parentDir=" + encodeQueryValue(parentDir);
				blockUrl += "&offset=" + offset + "&length=" + len;
				result = postMultipartBytes(blockUrl, bys);

				// On failure the list holds the replies of the files that finished, followed by
				// "ERROR". The remaining files are not sent.
				if (result == null || "ERROR".equals(result)) {
					resultlist.add("ERROR");
					return resultlist;
				}
			}

			// Records the final reply for this file, which is the reply to its last block.
			resultlist.add(result);

			// 下一个文件使用新的目标文件名
			result = "";

		}

		return resultlist;
	}
}
