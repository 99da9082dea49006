/*
 * Wraps ECrypto with a DES key built from SystemConfig.PACKAGE_INFO_INSTALL_KEY and a
 * DES/ECB/PKCS5Padding cipher. getInstance builds a new instance on every call. encode and decode
 * reuse that instance's cipher, which ECrypto re-initializes on each call.
 */
package yjx.product.install;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import yjx.main.SystemConfig;
import yjx.product.ECrypto;

public final class YJManager {
	protected Key installKey;
	protected Cipher cipher;
	protected YJManager() {
		try {
			// If building the key or cipher throws, the exception is swallowed and the field stays
			// null.
			installKey=new SecretKeySpec(SystemConfig.PACKAGE_INFO_INSTALL_KEY, "DES");
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		} catch (Exception ex) {}
	}
	public final static YJManager getInstance() {
		YJManager man = new YJManager();
		return man;
	}
	public final String decode(String str) {
		return ECrypto.decode(str, installKey, cipher);
	}
	public final String encode(String str) {
		return ECrypto.encode(str, installKey, cipher);
	}
}
