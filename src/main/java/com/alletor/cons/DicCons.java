/*
 * Holds the string keys that label fields such as user, class, preview image and error data, plus
 * the one-letter values for stu and teacher. Several values differ from their identifiers, for
 * example uName is userName and errorCode is eCode, so the value is the text to match.
 */
package com.alletor.cons;

public interface DicCons {

	String uId = "uId";
	String uName = "userName";
	
	String stu = "s";
	String teacher = "t";
	
	
	String hdCmd = "hdCmd";
	String vncport = "vncport";
	
	// 硬件使用
	String PREV_QUALITY = "img_quality";
	String PREV_IMG = "prev_img";
	String PREV_WIDTH = "width";
	String PREV_HEIGHT = "height";

	// 返回code/msg
	String errorCode = "eCode";
	String errorMsg = "eMsg";

	/**
	 * 上传类型标识
	 */
	String FLAG = "flag";
	/**
	 * 包班课
	 */
	String classInfo = "cInfo";
	String className = "cName";
	String groupName = "gName";

	String tId = "tId";
	String sId = "sId";

	/**
	 * 截图
	 */
	String FORCE_RETURN = "must_return";
	String PREVIEW_START = "preview_start";
	String IS_CLIENT_PREV = "is_Client_Prev"; // 客户端是否需要预览
	
	String fileName = "fileName";

	String JSONOBJECT = "jsonStr";

	String DEST_PATH = "destPath";
	/**
	 * FILE_NAME has the same value as fileName, so either constant yields an equal key.
	 */
	String FILE_NAME = "fileName";
	String ANSWER = "ANSWER";
	String START_TIME = "startTime";
	String PAPERPATH = "paperpath";
	String GRADE = "GRADE";
	String QUESTITLE = "queTitle";
	String TIME = "time";
	String RIGHTRAGE = "rightRate";
	String EXAMGRADE = "examgrade";
	String STUDENT_RETURN_KEY = "STUDENT_RETURN_KEY";
	String url = "url";
	String uploadName = "uploadName";
	
}
