/*
 * Symmetric encryption for the installer. The byte-array methods run the given cipher and key in
 * encrypt or decrypt mode and report any failure through EIOPackage.raisedError. The string
 * methods hand their work to ECrypto, so the string forms here behave exactly like ECrypto's.
 */
package draravio.product.install;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import draravio.product.ECrypto;

/**
 *· 描述: 提供对称加密和解密方法
 */
public final class EIOCrypto {
	/**
	 * Any exception from init or doFinal, such as a wrong key type or bad padding, is passed to
	 * EIOPackage.raisedError with a message; if that call returns, the result is null.
	 */
	public static byte[] encode(byte[] source, Key desKey, Cipher cipher)
			throws EIOInstallException {
		byte[] resultBytes = null;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			resultBytes = cipher.doFinal(source);
		} catch (Exception e) {
			EIOPackage.raisedError(
					"initial cipher instance error duaring encoding !");
		}
		return resultBytes;
	}

	/**
	 * Mirror of the byte-array encode: the same cipher can be reused because init puts it back
	 * into decrypt mode first, and failures take the same raisedError path, leaving null if it
	 * returns.
	 */
	public static byte[] decode(byte[] dest, Key desKey, Cipher cipher)
			throws EIOInstallException {
		byte[] resultBytes = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			resultBytes = cipher.doFinal(dest);
		} catch (Exception e) {
			EIOPackage.raisedError(
					"initial cipher instance error duaring decoding!");
		}
		return resultBytes;
	}

	/**
	 * Unlike the byte-array form, this declares no EIOInstallException.
	 */
	public static String encode(String sourceString, Key desKey, Cipher cipher) {
		return ECrypto.encode(sourceString, desKey, cipher);
	}

	public static String decode(String dest, Key desKey, Cipher cipher) throws
			UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return ECrypto.decode(dest, desKey, cipher);
	}
}
