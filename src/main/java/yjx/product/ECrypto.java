/*
 * Turns a string into ciphertext text and back with a caller-supplied key and cipher. encode
 * encrypts the string's bytes, pads the result with zero bytes, and writes each three-byte group
 * through ZGetString.encodeAtom. decode reads four-character groups through ZGetArray.decodeAtom,
 * keeps whole eight-byte blocks and decrypts them. Exceptions are swallowed, so a failed decode
 * returns an empty string.
 */
package yjx.product;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;

import javax.crypto.Cipher;

public class ECrypto {
	public static String encode(String str, Key key, Cipher cp) {
		byte[] utf8 = str.getBytes();
		byte[] enc = null;
		try {
			cp.init(Cipher.ENCRYPT_MODE, key);
			enc = cp.doFinal(utf8);
		} catch (Exception e) {}
		
		ZGetString base64 = new ZGetString();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			int len = enc.length;
			int count = len / 3;
			// Two zero bytes are appended when the length is not a multiple of three, e.g. 16
			// bytes become 18 and 6 groups.
			if (count * 3 != len) {
				byte[] nenc = new byte[len + 2];
				System.arraycopy(enc, 0, nenc, 0, len);
				enc = nenc;
				count++;
			}
			for (int i = 0; i < count; i++) {
				base64.encodeAtom(baos, enc, i * 3, 3);
			}
			enc = baos.toByteArray();
			baos.close();
		} catch (Exception ex) {}
		return new String(enc);
	}
	public static String decode(String str, Key key, Cipher cp) {
		byte[] enc = null;
		byte[] utf8 = str.getBytes();
		
		ZGetArray base64 = new ZGetArray();
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(utf8);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			for (int i = 0; i < str.length() / 4; i++) {
				base64.decodeAtom(bais, baos, 4);
			}
			enc = baos.toByteArray();
			int len = enc.length;
			// Output is cut down to whole 8-byte blocks before decryption, e.g. 30 decoded bytes
			// keep 24.
			int count = len / 8;
			if (count * 8 != len) {
				byte[] nenc = new byte[count * 8];
				System.arraycopy(enc, 0, nenc, 0, count * 8);
				enc = nenc;
			}
			bais.close();
			baos.close();
		} catch (Exception ex) {}
		
		String end = "";
		try {
			cp.init(Cipher.DECRYPT_MODE, key);
			byte[] dec = cp.doFinal(enc);
			end = new String(dec);
		} catch (Exception e) {}
		return end;
	}
}
