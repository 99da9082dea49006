/*
 * Public entry point for the install package. It builds an EIOManager for the absolute form of
 * jarPath and takes its cipher, turning any failure there, including a failed validation, into
 * EIOInstallException.
 */
package draravio.product.install;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import draravio.product.SixtyFourDecimal;

public final class EIOPackage {
	
	public static final String[] ENCODEINFOARRAY = EIOInstallConstants.ENCODEINFOARRAY;
	
	/**
	 * Both constants are computed once, at class load, by SixtyFourDecimal.z10To64.
	 */
	public static final String EIOCANCEL = SixtyFourDecimal.z10To64("7");
	
	public static final String DEFAULTVALUE = SixtyFourDecimal.z10To64("6");
	
	public EIOManager manager;

	protected Cipher cipher;
	
	
	public EIOPackage(String jarPath) throws EIOInstallException {
		
		try{
			File f = new File(jarPath);
			
			this.manager = EIOManager.getInstance(f.getAbsolutePath());
			
			this.cipher = this.manager.getCipher();
			
		}catch(Exception e){
			throw new EIOInstallException("validate failture!");
		}
	}
	
	
	public final String getDecodeInstallCDKey(String encodeInstallCDKey)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return this.manager.getDecodeInstallCDKey(encodeInstallCDKey);
	}
	
	
	/**
	 * Always throws; it is static so callers without an instance can report errors.
	 */
	public static void raisedError(String errorMsg) throws EIOInstallException {
		throw new EIOInstallException(errorMsg);
	}

}
