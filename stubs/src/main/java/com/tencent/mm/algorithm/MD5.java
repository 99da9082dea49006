// Stand-in for the old WeChat SDK's MD5 helper (not served by a registry): a real MD5 as lower-case hex,
// used by SyncImageLoader for cache file names.
package com.tencent.mm.algorithm;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要。
 */
public final class MD5 {

	private MD5() {
	}

	/**
	 * 返回字符串 (UTF-8) 的 MD5, 32 位小写十六进制; 入参为 null 时返回 null。
	 */
	public static String getMD5(String str) {
		if (str == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
