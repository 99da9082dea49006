/*
 * Turns strings into encrypted text and back. encode runs the caller's cipher and key over the
 * string's bytes and then writes the ciphertext out three bytes at a time through
 * ZGetString.encodeAtom. decode expects hexadecimal text, turns it into bytes with
 * convertHexString and decrypts them with a DES/CBC/PKCS5Padding cipher that it builds itself.
 */
package draravio.product;

import java.io.ByteArrayOutputStream;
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
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Provider independent Base64 class Cipher and Key ready class Encode -> HEX
 */
public class ECrypto {

	public ECrypto() {
	}

	/**
	 * The source string is turned into bytes with the platform default charset, so the ciphertext
	 * can differ between machines with different default encodings.
	 */
	public static String encode(String sourceString, Key desKey, Cipher cipher) {
		byte[] srcBytes = sourceString.getBytes();
		byte[] resultBytes = null;
		try {
			// Re-initialising on each call resets the caller's cipher to encrypt mode, so a shared
			// Cipher can be passed in repeatedly.
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			resultBytes = cipher.doFinal(srcBytes);
		} catch (Exception e) {
		}
		ZGetString gstr4Encode = new ZGetString();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		int groupCount;
		try {
			int sourceLength = resultBytes.length;
			groupCount = sourceLength / 3;
			// Full three-byte groups are encoded as they are; otherwise the data is copied into an
			// array two bytes longer, whose extra bytes are zero, so the last partial group can
			// still be read as three bytes.
			if (groupCount * 3 == sourceLength) {
				for (int i = 0; i < groupCount; i++) {
					gstr4Encode.encodeAtom(result, resultBytes, i * 3, 3);
				}
			} else {
				byte[] srcCopy = new byte[sourceLength + 2];
				System.arraycopy(resultBytes, 0, srcCopy, 0, sourceLength);
				resultBytes = srcCopy;
				// Example: 10 ciphertext bytes give groupCount 3; since 9 is not 10, the copy
				// holds 12 bytes and four groups are encoded, at offsets 0, 3, 6 and 9.
				for (int i = 0; i < groupCount + 1; i++) {
					gstr4Encode.encodeAtom(result, srcCopy, i * 3, 3);
				}
			}
			resultBytes = result.toByteArray();
			result.close();
		} catch (Exception e) {
		}
		return new String(resultBytes);
	}

	/**
	 * The input is parsed as hex pairs, so it must have been stored in that form; a bad key spec,
	 * IV or padding comes out as one of the declared exceptions.
	 */
	public static String decode(String dest, Key desKey, Cipher cipher) throws
			UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] resultBytes = convertHexString(dest);
		// A new cipher is created on each call, so concurrent callers do not share its state.
		Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec dks = new DESKeySpec("".getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(dks);
		IvParameterSpec iv = new IvParameterSpec("".getBytes("UTF-8"));
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		byte[] decryptbyte = decryptCipher.doFinal(resultBytes);
		// The plaintext bytes are read with the platform default charset, matching how encode
		// turns its source into bytes.
		String destR = new String(decryptbyte);
		return destR;
	}

	/**
	 * Each pair of characters becomes one byte: "a1ff" gives {0xA1, 0xFF}, the second stored as
	 * -1. With an odd length the last character is ignored, and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static byte[] convertHexString(String ss) {
		byte digest[] = new byte[ss.length() / 2];
		for (int i = 0; i < digest.length; i++) {
			String byteString = ss.substring(2 * i, 2 * i + 2);
			int byteValue = Integer.parseInt(byteString, 16);
			digest[i] = (byte) byteValue;
		}
		return digest;
	}
}
