/*
 * String keys for user, file, page and web-server parameters, compared exactly; several keys share
 * one value, so their names are aliases for a single entry.
 */
package com.sysafen.edu.socket.cons;

public interface WebConstants {

	
	String KEY_USER_SERIAL = "serial";
	String KEY_USER_TOKEN = "token";
	String KEY_USER_NAME = "name";
	/**
	 * Same value as KEY_PASSWORD below, "password", so both names read and write one entry.
	 */
	String KEY_USER_PASSWORD = "password";
	/**
	 * KEY_REGION_ID below has this same value, just as KEY_NAME shares "name" with KEY_USER_NAME.
	 */
	String KEY_USER_REGION_ID = "region_id";
	String KEY_USER_ORDER_ID = "orderId";
	String KEY_SAVE_CR_PWD = "saveCRPwd";
	String KEY_ACCOUNT = "account";
	String KEY_PASSWORD = "password";
	
	String KEY_FILE_PATH = "filePath";
	String KEY_FILE_DOMAIN = "fileDomain";
	String KEY_FILE_LIST = "fileList";
	String KEY_VERSION_ID = "versionId";
	String KEY_SAVE_PATH = "savePath";
	String KEY_FILE_UPLOAD_SIZE = "fileUploadSize";
	String KEY_MIME_TYPE = "mimeType";

    String KEY_HEAD_SCULPTURE = "headSculpture";
	String KEY_STATUS = "status";
	String KEY_METHOD = "method";
	String KEY_RESULT = "result";
	String KEY_PARAMS = "params";
	String KEY_ERROR_CODE = "errorCode";
	String KEY_LOGOUT = "logout";

	String KEY_TEACHER_IP = "teacherIp";
	String KEY_TEACHER_PORT = "teacherPort";
	String KEY_CLASS_NAME = "className";
	String KEY_QUESTION_ID = "questionId";
	String KEY_ANSWERS = "answers";
	String KEY_ATTACH = "attach";
	String KEY_MAIL = "mail";
	String KEY_NAME = "name";
	String KEY_USER_ID="user_id";
	String KEY_USER_INFO="info";
	String KEY_REGION_NAME="regionName";
	String KEY_PARENT_REGION_ID="parentRegionId";
	String KEY_REGION_ID="region_id";
	String KEY_ORG_ID="orgId";
	String KEY_PAGE_URL = "keyPageUrl";
	String KEY_PAGE_TITLE = "keyPageTitle";
	String KEY_PAGE_TYPE = "PageType";
	String KEY_PAGE_PARAM = "keyPageParam";
	
	String KEY_WEB_DOMAIN = "webDomain";
	String KEY_WEB_PORT = "webPort";
	String KEY_WEB_IP = "webIp";
	String KEY_WEB_PROJECT_NAME = "webProjectName";
	String KEY_URL = "url";
	
	/**
	 * Not a key like the rest, and SocketConstants has a USER_NAME with another value; a class
	 * implementing both interfaces must qualify the name, since the bare simple name is ambiguous
	 * and does not compile.
	 */
	String USER_NAME="作业";
	String EDU_YJ_APP = "eduyjapp";
	
}
