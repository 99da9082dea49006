/*
 * Serializable carrier for a file being sent: a JSON string, a content type telling a single file
 * from a zip, a file name and source-file parameters, each read and written through plain getters
 * and setters.
 */
package com.sysafen.edu.navigation.net.info;

import java.io.Serializable;

/**
 * 发送文件网络分发类
 * 
 */
public class ClassStarMsgInfo implements Serializable
{

	/**
	 * Keep this value fixed; Java serialization rejects a stream whose class carries a different
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -1107281167352566667L;

	/**
	 * Values for contentType; the field starts at 0, so a default-built message counts as a single
	 * file.
	 */
	public static final int CONTENT_TYPE_SINGLEFILE = 0;
	public static final int CONTENT_TYPE_ZIPFILE = 1;

	public static final int FILETYPE_DOC = 0;
	public static final int FILETYPE_PIC = 1;
	public static final int FILETYPE_VIDEO = 2;
	public static final int FILETYPE_AUDIO = 3;

	// json字符串
	private String jsonString;
	// 发送内容类型
	private int contentType = 0;
	// 文件名称
	private String fileName;

	/** 源文件参数 */
	private String sourceFileParams = "";

	public ClassStarMsgInfo()
	{
	}

	/**
	 * Stores every argument as given, so a null sourceFileParams replaces the empty-string
	 * default.
	 */
	public ClassStarMsgInfo(String jString, String chineseFileName, int contentType, String sourceFileParams)
	{
		super();
		this.jsonString = jString;
		this.fileName = chineseFileName;
		this.contentType = contentType;
		this.sourceFileParams = sourceFileParams;
	}

	public String getJsonString()
	{
		return jsonString;
	}

	public void setJsonString(String jsonString)
	{
		this.jsonString = jsonString;
	}

	public int getContentType()
	{
		return contentType;
	}

	public void setContentType(int contentType)
	{
		this.contentType = contentType;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String chineseFileName)
	{
		this.fileName = chineseFileName;
	}

	public String getSourceFileParams()
	{
		return sourceFileParams;
	}

	public void setSourceFileParams(String sourceFileParams)
	{
		this.sourceFileParams = sourceFileParams;
	}

}
