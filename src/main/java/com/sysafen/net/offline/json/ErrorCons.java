/*
 * Integer error codes grouped by range, 0 and -1 for status, then blocks starting at 100000,
 * 200000, 300000, 400000, 500000 and 1000000, with get returning the message text for a code from
 * an ErrorMessageMap. The class only holds constants and cannot be made into objects.
 */
package com.sysafen.net.offline.json;

import java.util.HashMap;
import java.util.Locale;

import unnamed.ErrorMessageMap;

/**
 * 错误常量
 * 
 */
public final class ErrorCons {

	public static final Integer NO_ERROR = 0;// 无异常

	public static final Integer NO_ONLINE = -1;// 离线状态

	// 系统异常,从100000开始
	public static final Integer SYSTEM_ERROR = 100000;// 系统异常,包含NPE

	/**
	 * Codes in a block are the base plus an offset, so this is 100001.
	 */
	public static final Integer SYSTEM_TOKEN_ERROR = 100000 + 1;// 相应的连接断开了,请稍后重新登录

	public static final Integer SYSTEM_TOKEN_TIME_OUT_ERROR = 100000 + 2;// 您的登录已经失效,请重新登录.

	// json解析异常
	public static final Integer JSON_FORMAT_ERROR = 200000;// JSON格式错误

	// 用户异常,从300000开始
	public static final Integer USER_REGISTER_ERROR = 300000;// 用户注册失败

	/**
	 * User codes go from 300001 up to 300022.
	 */
	public static final Integer USER_NO_EXIST_ERROR = 300000 + 1;// 用户不存在

	public static final Integer USER_PASSWORD_ERROR = 300000 + 2;// 用户密码错误

	public static final Integer USER_COMPANY_ERROR = 300000 + 3;// 用户企业信息不匹配

	public static final Integer USER_FORBIT_ERROR = 300000 + 4;// 用户已经被服务器禁止登录,已经被禁用

	public static final Integer USER_PERMIT_ERROR = 300000 + 5;// 用户已经被服务器禁止登录,用户无权操作

	public static final Integer USER_LOGINED_ERROR = 300000 + 6;// 用户已经登录

	public static final Integer USER_ENROL__ERROR = 300000 + 7;// 用户注册失败

	public static final Integer USER_EXITSEMAIL_ERROR = 300000 + 8;// 该邮箱已经被使用

	public static final Integer USER_EXITSEUSERNAME_ERROR = 300000 + 9;// 该用户名已经被使用

	public static final Integer USER__EXITSEUSERNAMECA_ERROR = 300000 + 10;// 请使用数字证书登录

	public static final Integer USER_ILLEGAL_LICENSE_ERROR = 300000 + 11;// 非法的证书license

	public static final Integer USER_LEGAL_LICENSE_ERROR = 300000 + 12;// 该证书不是该机构的证书

	public static final Integer USER_LICENSE_END_ERROR = 300000 + 13;// 证书使用有效期已超

	public static final Integer USER_LICENSE_ILLEGAL_TIME_ERROR = 300000 + 14;// 带时间限制的证书,需要设备码验证时间

	public static final Integer USER_ONLINE_USER_ILLEGAL_ERROR = 300000 + 15;// 非法的在线使用人数授权码

	public static final Integer USER_ONLINE_MAX_USER_ERROR = 300000 + 16;// 最大同时在线使用人数

	public static final Integer USER_ONLINE_USER_PER_ERROR = 300000 + 17;// 该用户只有离线使用权限

	public static final Integer USER_FINGER_ERROR_ERROR = 300000 + 18;// 指纹验证失败

	public static final Integer USER_CA_LOGIN_ERROR = 300000 + 19;// 用户使用指纹登录,建议使用数字证书登录

	public static final Integer USER_DEVICE_FORBID_ERROR = 300000 + 20;// 该设备已经被管理员禁止登录,请换设备登录

	public static final Integer USER_PASSWORD_FORCE_ERROR = 300000 + 21;// 需要修改密码

	public static final Integer USER_OVERDUE_ERROR = 300000 + 22;// 用户账户已过期

	// 文件操作异常
	public static final Integer FILE_SYSTEM_ERROR = 400000;// 文件系统异常

	/**
	 * File codes go from 400001 up to 400004.
	 */
	public static final Integer FILE_EXIST_ERROR = 400000 + 1;// 文件不存在

	public static final Integer FILE_FORM_ERROR = 400000 + 2;// 文件格式不正确

	public static final Integer FILE_SAME_NAME_ERROR = 400000 + 3; // 目标版本包含同名文件

	public static final Integer FILE_NO_VERSION_ERROR = 400000 + 4; // 更新包里缺少版本文件

	// 操作权限
	public static final Integer PERMISSION_ERROR = 500000;// 操作权限不足

	// 班级异常
	public static final Integer CLASSTAR_CLASS_EXITSNAME_ERROR = 1000000;// 同名班级已经存在

	/**
	 * Each class code is the one before plus 1, so they run from 1000001 here to 1000006 for
	 * CLASSTAR_CLASS_NOFOUND, and TEACHERCLIENT_LOGIN_SERVERNOLOGIN_ERROR follows as 1000007. The
	 * values are boxed Integers above the small cached range, so compare them with equals, not ==.
	 */
	public static final Integer CLASSTAR_IMPORTCLASS_FILENOTFOUND_ERROR = CLASSTAR_CLASS_EXITSNAME_ERROR + 1;// 导入班级不存在

	public static final Integer CLASSTAR_IMPORTCLASS_FILEFORMAT_ERROR = CLASSTAR_IMPORTCLASS_FILENOTFOUND_ERROR + 1;// 导入班级文件格式不对
	
	public static final Integer CLASSTAR_EXPORTCLASS_CLASSNOFOUND_ERROR = CLASSTAR_IMPORTCLASS_FILEFORMAT_ERROR + 1;// 班级未找到
	
	public static final Integer CLASSTAR_EXPORTCLASS_USERNOFOUND_ERROR = CLASSTAR_EXPORTCLASS_CLASSNOFOUND_ERROR + 1;// 用户未找到
	
	public static final Integer CLASSTAR_EXPORTCLASS_ERROR = CLASSTAR_EXPORTCLASS_USERNOFOUND_ERROR + 1;// 班级导出失败

	public static final Integer CLASSTAR_CLASS_NOFOUND = CLASSTAR_EXPORTCLASS_ERROR + 1;// 班级不存在

	// 老师端
	public static final Integer TEACHERCLIENT_LOGIN_SERVERNOLOGIN_ERROR = CLASSTAR_CLASS_NOFOUND + 1;// 服务器未登录

	/**
	 * Holds the message text for each code and is read by get.
	 */
	private static final HashMap<Integer, String> errorMessages = new ErrorMessageMap();

	private ErrorCons() {
	}

	/**
	 * The HashMap lookup uses equals, so any Integer with the same value finds its message; a code
	 * without an entry gives null.
	 */
	public static String get(Integer error) {
		return errorMessages.get(error);
	}

	private static final HashMap<Locale, HashMap<Integer, String>> localizedErrorMessages = new HashMap<Locale, HashMap<Integer, String>>();

}
