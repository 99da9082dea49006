package yjx.main;

import android.content.Context;

import draravio.product.install.EIOInstallConstants;
import utility.StorageUtil;

/**
 * 产品配置
 */
public class SystemConfig {

	/** 版本类型：网络教室教师端 */
	public static final int CLASSSTAR_VERSION_TYPE_WLJS_TEACLIENT = 1;
	/** 版本类型：移动讲台教师端 */
	public static final int CLASSSTAR_VERSION_TYPE_YDJT_TEACHER = 2;
	/** 本应用的版本类型 */
	public static final int PRODUCT_VERSION = CLASSSTAR_VERSION_TYPE_YDJT_TEACHER;

	/**
	 * 注册码中的产品类别和语言编号。源码中没有本产品的编号，取注册码不可能含有的值，注册码校验一律不通过。
	 */
	public static final int PRODUCT_CLASS_ID = -1;
	public static final int PRODUCT_LANGUAGE_ID = -1;

	/**
	 * 安装信息的密钥。源码中没有此密钥，这里不提供（空密钥无法建立，安装信息无法解开）。
	 */
	public static final byte[] PACKAGE_INFO_INSTALL_KEY = new byte[0];

	public static final String KEYSTORE = EIOInstallConstants.KEYSTORE;

	/** 自定义根路径（不以分隔符结尾） */
	public static final String DEF_PATH = StorageUtil.getRootDir().substring(0, StorageUtil.getRootDir().length() - 1);

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
