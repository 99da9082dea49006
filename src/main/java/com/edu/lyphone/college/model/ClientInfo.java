/*
 * Stores one user's account, region, login and server endpoint settings as a row of the xUtils
 * table "ClientInfo", and is Serializable so it can be passed whole. Beside the per-user fields it
 * keeps avatar data in static fields: the avatar JSON, its decoded Bitmap, the path of a PNG copy
 * and an upload size string. Being static, these are shared by every instance and are not written
 * by Java serialization. getHeadSculpturePath uses the cached Bitmap to rewrite the PNG when its
 * file has disappeared.
 */
package com.edu.lyphone.college.model;

import android.graphics.Bitmap;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

import utility.BaseUtility;

@Table(name = "ClientInfo")
public class ClientInfo implements Serializable {
	/** 序列号 */
	private static final long serialVersionUID = 5571220697146842756L;
	/** 账号 */
	private String account;
	/** 服务器区域码 */
	private String region_id;
	/** 用户ID */
	private String userId;
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String password;
	/** 加密后的字串 */
	private String token;
	/**
	 * Table primary key, stored in the column named "key" rather than "id".
	 */
	@Id(column = "key")
	private int id;
	private int orderId;

	private int status;
	/** WEB登陆IP */
	private String webIp;
	/** WEB登陆端口 */
	private String webPort;
	/** 项目名称YJWeb */
	private String webProjectName;
	/** 云教室服务器Ip */
	private String teacherIp;
	/** 云教室服务器端口 */
	private String teacherPort;
	/** 用户所在班级名称 */
	private String className;
	/** 用户班级serial */
	private String serial;
	private String info;
	private boolean saveClassRoomPwd;
	/** 上传文件的服务URL */
	private String fileDomain;
	/** web服务URL */
	private String webDomain;
	private String parentRegionId;

	private String regionName;

	/** 头像，头像发生变化时需要自己去设置本地存储的路径和文件名 */
	private static transient JSONObject headSculpture;
	/** 头像的Bitmap缓存 */
	private static transient Bitmap headSculptureImg;
	/**
	 * Path of the PNG copy of the avatar; getHeadSculpturePath recreates the file if it is
	 * missing.
	 */
	private static transient String headSculpturePath;
	/**
	 * Static, so one value is shared by every ClientInfo even though its getter and setter are
	 * instance methods.
	 */
	private static transient String fileUploadSize;

	public static Bitmap getHeadSculptureImg() {
		return headSculptureImg;
	}

	/**
	 * The cached Bitmap is needed for getHeadSculpturePath to rebuild a deleted PNG; if it is
	 * null, a stale path is simply returned.
	 */
	public static void setHeadSculptureImg(Bitmap headSculptureImg) {
		ClientInfo.headSculptureImg = headSculptureImg;
	}

	public static JSONObject getHeadSculpture() {
		return headSculpture;
	}

	public static void setHeadSculpture(JSONObject headSculpture) {
		ClientInfo.headSculpture = headSculpture;
	}

	/**
	 * Returns the avatar PNG path, first rewriting the PNG from headSculptureImg when a path is
	 * set but its file no longer exists. With no path set nothing is written and null is returned,
	 * even when a Bitmap is cached.
	 */
	public static String getHeadSculpturePath() {
		// 建立本地缓存
		if (headSculpturePath != null && !new File(headSculpturePath).exists() && headSculptureImg != null) {
			try {
				// The new path comes from saveBitmapToPNG; if that throws, the error is dropped
				// and the old path to a missing file is returned.
				headSculpturePath = BaseUtility.saveBitmapToPNG(headSculptureImg, null);
			} catch (Exception e) {

			}
		}
		return headSculpturePath;
	}

	/**
	 * Only records the path; no file is written or checked here.
	 */
	public static void setHeadSculpturePath(String headSculpturePath) {
		ClientInfo.headSculpturePath = headSculpturePath;
	}

	public String getFileUploadSize() {
		return fileUploadSize;
	}

	/**
	 * Writes the static field, so setting it on one instance changes it for all of them.
	 */
	public void setFileUploadSize(String fileUploadSize) {
		ClientInfo.fileUploadSize = fileUploadSize;
	}

	/** 是否保存云教室的密码 */
	public boolean isSaveClassRoomPwd() {
		return saveClassRoomPwd;
	}

	public void setSaveClassRoomPwd(boolean saveClassRoomPwd) {
		this.saveClassRoomPwd = saveClassRoomPwd;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWebIp() {
		return webIp;
	}

	public void setWebIp(String webIp) {
		this.webIp = webIp;
	}

	public String getWebPort() {
		return webPort;
	}

	public void setWebPort(String webPort) {
		this.webPort = webPort;
	}

	public String getWebProjectName() {
		return webProjectName;
	}

	public void setWebProjectName(String webProjectName) {
		this.webProjectName = webProjectName;
	}

	public String getTeacherIp() {
		return teacherIp;
	}

	public void setTeacherIp(String teacherIp) {
		this.teacherIp = teacherIp;
	}

	public String getTeacherPort() {
		return teacherPort;
	}

	public void setTeacherPort(String teacherPort) {
		this.teacherPort = teacherPort;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Starts with the default project name "YJWeb"; setWebProjectName replaces it.
	 */
	public ClientInfo() {
		webProjectName = "YJWeb";

	}

	public String getFileDomain() {
		return fileDomain;
	}

	public void setFileDomain(String fileDomain) {
		this.fileDomain = fileDomain;
	}

	public String getWebDomain() {
		return webDomain;
	}

	public void setWebDomain(String webDomain) {
		this.webDomain = webDomain;
	}

	public String getParentRegionId() {
		return parentRegionId;
	}

	public void setParentRegionId(String parentRegionId) {
		this.parentRegionId = parentRegionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

}
