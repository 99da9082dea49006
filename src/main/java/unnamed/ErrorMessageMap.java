package unnamed;

import com.sysafen.net.offline.json.ErrorCons;

import java.util.HashMap;

/**
 * The user message for each error code declared in ErrorCons.
 */
public final class ErrorMessageMap extends HashMap<Integer, String> {
	private static final long serialVersionUID = 1L;

	public ErrorMessageMap() {
		super();
		put(ErrorCons.NO_ERROR, "无异常");
		put(ErrorCons.NO_ONLINE, "离线状态");
		put(ErrorCons.SYSTEM_ERROR, "系统异常");
		put(ErrorCons.SYSTEM_TOKEN_ERROR, "相应的连接断开了,请稍后重新登录");
		put(ErrorCons.SYSTEM_TOKEN_TIME_OUT_ERROR, "您的登录已经失效,请重新登录.");
		put(ErrorCons.JSON_FORMAT_ERROR, "JSON格式错误");
		put(ErrorCons.USER_REGISTER_ERROR, "用户注册失败");
		put(ErrorCons.USER_NO_EXIST_ERROR, "用户不存在");
		put(ErrorCons.USER_PASSWORD_ERROR, "用户密码错误");
		put(ErrorCons.USER_COMPANY_ERROR, "用户企业信息不匹配");
		put(ErrorCons.USER_FORBIT_ERROR, "用户已经被服务器禁止登录,已经被禁用");
		put(ErrorCons.USER_PERMIT_ERROR, "用户已经被服务器禁止登录,用户无权操作");
		put(ErrorCons.USER_LOGINED_ERROR, "用户已经登录");
		put(ErrorCons.USER_ENROL__ERROR, "用户注册失败");
		put(ErrorCons.USER_EXITSEMAIL_ERROR, "该邮箱已经被使用");
		put(ErrorCons.USER_EXITSEUSERNAME_ERROR, "该用户名已经被使用");
		put(ErrorCons.USER__EXITSEUSERNAMECA_ERROR, "请使用数字证书登录");
		put(ErrorCons.USER_ILLEGAL_LICENSE_ERROR, "非法的证书license");
		put(ErrorCons.USER_LEGAL_LICENSE_ERROR, "该证书不是该机构的证书");
		put(ErrorCons.USER_LICENSE_END_ERROR, "证书使用有效期已超");
		put(ErrorCons.USER_LICENSE_ILLEGAL_TIME_ERROR, "带时间限制的证书,需要设备码验证时间");
		put(ErrorCons.USER_ONLINE_USER_ILLEGAL_ERROR, "非法的在线使用人数授权码");
		put(ErrorCons.USER_ONLINE_MAX_USER_ERROR, "最大同时在线使用人数");
		put(ErrorCons.USER_ONLINE_USER_PER_ERROR, "该用户只有离线使用权限");
		put(ErrorCons.USER_FINGER_ERROR_ERROR, "指纹验证失败");
		put(ErrorCons.USER_CA_LOGIN_ERROR, "用户使用指纹登录,建议使用数字证书登录");
		put(ErrorCons.USER_DEVICE_FORBID_ERROR, "该设备已经被管理员禁止登录,请换设备登录");
		put(ErrorCons.USER_PASSWORD_FORCE_ERROR, "需要修改密码");
		put(ErrorCons.USER_OVERDUE_ERROR, "用户账户已过期");
		put(ErrorCons.FILE_SYSTEM_ERROR, "文件系统异常");
		put(ErrorCons.FILE_EXIST_ERROR, "文件不存在");
		put(ErrorCons.FILE_FORM_ERROR, "文件格式不正确");
		put(ErrorCons.FILE_SAME_NAME_ERROR, "目标版本包含同名文件");
		put(ErrorCons.FILE_NO_VERSION_ERROR, "更新包里缺少版本文件");
		put(ErrorCons.PERMISSION_ERROR, "操作权限不足");
		put(ErrorCons.CLASSTAR_CLASS_EXITSNAME_ERROR, "同名班级已经存在");
		put(ErrorCons.CLASSTAR_IMPORTCLASS_FILENOTFOUND_ERROR, "导入班级不存在");
		put(ErrorCons.CLASSTAR_IMPORTCLASS_FILEFORMAT_ERROR, "导入班级文件格式不对");
		put(ErrorCons.CLASSTAR_EXPORTCLASS_CLASSNOFOUND_ERROR, "班级未找到");
		put(ErrorCons.CLASSTAR_EXPORTCLASS_USERNOFOUND_ERROR, "用户未找到");
		put(ErrorCons.CLASSTAR_EXPORTCLASS_ERROR, "班级导出失败");
		put(ErrorCons.CLASSTAR_CLASS_NOFOUND, "班级不存在");
		put(ErrorCons.TEACHERCLIENT_LOGIN_SERVERNOLOGIN_ERROR, "服务器未登录");
	}
}
