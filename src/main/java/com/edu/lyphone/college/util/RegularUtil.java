package com.edu.lyphone.college.util;

/**
 * 输入校验
 */
public class RegularUtil {

	/**
	 * null、空串或只有空白字符时返回true
	 */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.toString().trim().length() == 0;
	}

	public static boolean emailFormat(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}
}
