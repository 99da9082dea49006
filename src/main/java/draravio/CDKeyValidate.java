/*
 * Checks a CD key against a list of allowed product series and exposes the product fields decoded
 * from it. The public validateCDKey loads an EIOManager from the "Config" folder under a base path
 * and asks it to decode the key. It then cuts fixed character ranges from the decoded string and
 * turns each from base 64 into decimal text with SixtyFourDecimal, storing the results in fields
 * that the getters return. The protected methods read sealed keys and length-prefixed, doubly
 * decoded records from an ObjectInputStream; they share keyIndex, installIndex and the key lists,
 * and set installKey for getDecodeInstallCDKey.
 */
package draravio;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;

import draravio.product.SixtyFourDecimal;
import draravio.product.install.EIOCrypto;
import draravio.product.install.EIOInstallConstants;
import draravio.product.install.EIOManager;
import draravio.product.install.EIOPackage;

public class CDKeyValidate {
	/**
	 * keyLength sizes the reusable keyBuffer, and readByte reuses that buffer only when a record's
	 * length equals keyLength, so the two values must stay in step.
	 */
	int keyLength = 16;
    byte[] keyBuffer = new byte[keyLength];
	private LinkedList keyList;
	private LinkedList sealedKeylist;
	private LinkedList infoKeylist;
	private LinkedList decodeInfoList;
	private LinkedList regKeylist;
	/**
	 * Position in the key list. ananysisSealedKey resets it to 0, and both ananysisSealedKey and
	 * readByte advance it as they take keys.
	 */
	private int keyIndex;
	/** 序列号安装次数 */
	private int installIndex;
	private String product_class_ID ;//产品类别ID
	private String product_series_ID ;//产品系列ID
	private String product_accredit_ID ;//授权类型
	private String product_language_ID ;//产品语言ID
	private String product_year_id;//产品年号
	/**
	 * DES/ECB/PKCS5Padding cipher created by the constructor or the two-argument validateCDKey;
	 * readSealedObject and getDecodeInstallCDKey use it but do not create it.
	 */
	protected Cipher cipher;
	/** 安装解码KEY */
	protected Key installKey;
	/**
	 * Number of info records checked per install. With a count of 3 and installIndex 2,
	 * ananysisSealedKey compares against decodeInfoList entries starting at (2-1)*3 = 3.
	 */
	static final int ENDECODEINFOCOUNT = EIOInstallConstants.ENCODEINFOARRAY.length;
	EIOPackage pack;
	
	
	public CDKeyValidate(){
		
	}
	
	
	/**
	 * Any exception is swallowed, so a failed setup or decode leaves the product fields null
	 * instead of reporting an error.
	 */
	public CDKeyValidate(String _keyCode, String configPath)  {
		  try {
			  cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			  validateCDKey(_keyCode,configPath);
		  }catch (Exception e) {
		  }
	  }
	
	

	
	public static void main(String[] args){
		CDKeyValidate v = new CDKeyValidate();
		String _keyCode = "YOUR_CD_KEY";
		_keyCode = _keyCode.replaceAll("-","");
		List l = new ArrayList();
		l.add("1");
		l.add("2");
		boolean r =  v.validateCDKey(_keyCode, System.getProperty("user.dir") ,l);
		System.out.println(r);
	}
	
	/**
	 * Dashes are removed first, so "AB-CD" becomes "ABCD", and the working directory is used as
	 * the base path; any exception gives false.
	 */
	public boolean validateCDKey(String _keyCode ,List l){
		boolean rf = false;
		try{
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			_keyCode = _keyCode.replaceAll("-","");
			rf = validateCDKey(_keyCode, System.getProperty("user.dir"),l);
		}catch(Exception e){
			rf = false;
		}
		return rf;
	}
	
	
	/**
	 * 解序列码
	 * @return
	 */
	private String validateCDKey(String _keyCode , EIOManager mg){
		// Returns the decoded series ID, or null when the manager yields no decoded key or a slice
		// or conversion throws; fields assigned before a failure keep their new values.
		String rf = null;
		try {
			String sealedKey = mg.getDecodeInstallCDKey(_keyCode);
			
			if(sealedKey == null){
				return rf;
			}
			
			// Layout read here: chars 8–9 series, 10–11 language, 12 class, 13 year, 14 accredit.
			// A decoded string shorter than 15 characters makes substring throw, and the method
			// then returns null.
			product_series_ID = sealedKey.substring(8,10);
			product_series_ID = SixtyFourDecimal.z64To10(product_series_ID);
			System.out.println("product_series_ID (产品系列ID)= "+product_series_ID);
			product_class_ID = sealedKey.substring(12,13);
			product_class_ID=SixtyFourDecimal.z64To10(product_class_ID);
			System.out.println("product_class_ID (产品类别ID)= "+product_class_ID);
			product_accredit_ID = sealedKey.substring(14,15);
			product_accredit_ID =SixtyFourDecimal.z64To10(product_accredit_ID);			
			System.out.println("product_accredit_ID (授权类型)= "+product_accredit_ID);
			product_year_id = sealedKey.substring(13,14);
			product_year_id = SixtyFourDecimal.z64To10(product_year_id);
			System.out.println("product_year_id (产品年号ID) = "+product_year_id);
			product_language_ID = sealedKey.substring(10,12);
			product_language_ID = SixtyFourDecimal.z64To10(product_language_ID);
			System.out.println("product_language_ID (产品语言ID) = "+product_language_ID);
			
		} catch (Exception e) {
			return rf;
		}
		rf = product_series_ID;
		return rf;
	}
	
	public String getProduct_class_ID() {
		return product_class_ID;
	}
	public void setProduct_class_ID(String product_class_ID) {
		this.product_class_ID = product_class_ID;
	}
	public String getProduct_series_ID() {
		return product_series_ID;
	}
	public void setProduct_series_ID(String product_series_ID) {
		this.product_series_ID = product_series_ID;
	}

	public String getProduct_accredit_ID() {
		return product_accredit_ID;
	}


	public void setProduct_accredit_ID(String product_accredit_ID) {
		this.product_accredit_ID = product_accredit_ID;
	}


	public String getProduct_language_ID() {
		return product_language_ID;
	}


	public void setProduct_language_ID(String product_language_ID) {
		this.product_language_ID = product_language_ID;
	}


	public String getProduct_year_id() {
		return product_year_id;
	}


	public void setProduct_year_id(String product_year_id) {
		this.product_year_id = product_year_id;
	}








	/**
	 * 判断是否有效
	 * @param _keyCode
	 * @param configPath
	 * @param l
	 * @return
	 */
	public boolean validateCDKey(String _keyCode ,String configPath,List l){
		EIOManager mg = null;
		boolean f =false;
		// The base path gets a separator and "Config" appended, so "/app" becomes "/app/Config" on
		// Unix.
		configPath += File.separator + "Config";
		try {
			mg = EIOManager.getInstance(configPath);
		} catch (Exception e) {	
		}
		String forderId = "";
		// A null list gives false without decoding the key.
		if(l != null){
			validateCDKey(_keyCode,mg);//判断序列号是否存在，存在就保存在validateCDKey（）类中变量中
			// The match uses the product_series_ID field set by the helper, not its return value,
			// and equals is exact, so list entries must be decimal strings such as "1".
			forderId = product_series_ID;
			if(forderId != null){//判断是否有能执行操作的序列号
				for(int i=0; i<l.size() ; i++){
					if(forderId.equals(l.get(i))){
						return true;
					}
				}
			}
		}		
		return f;
		
	}
	
	
	
	
	/**
	 * 序列号解码
	 * @return
	 */
	private String validateCDKey(String _keyCode , EIOManager mg ,String _chcode){
		// Returns "" on success and null on failure. The _chcode argument is never read.
		String rf = null;
		try {			
			String sealedKey = mg.getDecodeInstallCDKey(_keyCode);		
			if(sealedKey == null){
				return rf;
			}			
			// 该段须能解析为数字，否则视为无效
			Integer.parseInt(SixtyFourDecimal.z64To10(sealedKey.substring(6,8)));
			// Here the year is only printed; product_year_id is not updated on this path.
			String yearId = SixtyFourDecimal.z64To10(sealedKey.substring(13,14));
			System.out.println("product_name_ID (产品年号ID) = "+yearId);
			product_language_ID = sealedKey.substring(10,12);
			product_language_ID = SixtyFourDecimal.z64To10(product_language_ID);
			System.out.println("product_language_ID (产品语言ID) = "+product_language_ID);
			product_class_ID = sealedKey.substring(12,13);
			product_class_ID =SixtyFourDecimal.z64To10(product_class_ID);			
			System.out.println("product_class_ID (产品类别ID)= "+product_class_ID);
			product_series_ID = sealedKey.substring(8,10);
			product_series_ID = SixtyFourDecimal.z64To10(product_series_ID);
			System.out.println("product_series_ID (产品系列ID)= "+product_series_ID);
			product_accredit_ID = sealedKey.substring(14,15);
			product_accredit_ID =SixtyFourDecimal.z64To10(product_accredit_ID);			
			System.out.println("product_accredit_ID = "+product_accredit_ID);
			   
			
		} catch (Exception e) {
			return rf;
		}
		rf = "";
		return rf;
	}
	  
	public String getProductClassId() {
		return product_class_ID;
	}
	
	public String getProductSeriesId() {
		return product_series_ID;
	}
	
	
	
	
	
	/**
	 * 验证系统
	 */
	private void validateCDKey(String _keyCode , String configPath){
		configPath += File.separator + "Config";
		EIOManager mg = null;
		try {
			mg = EIOManager.getInstance(configPath);
		} catch (Exception e) {	
		}
		// Used by the two-argument constructor; "10" fills the unused third parameter.
		validateCDKey(_keyCode ,mg, "10");
	}
	
	
	
	/* 安装解码 */
	public String getDecodeInstallCDKey(String ss) 
								throws UnsupportedEncodingException,
							           InvalidAlgorithmParameterException, InvalidKeyException,
							           NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
							           IllegalBlockSizeException, NoSuchPaddingException{
		// installKey is set by ananysisSealedKey from the first key of a matching record and stays
		// null before then.
		return EIOCrypto.decode(ss, installKey, cipher);
	}
	
	/**
	 * 读取序列密匙对象数组
	 * @param os
	 */
	protected void readSealedObject(ObjectInputStream os){
		/* 读取密钥个数 */
		int iCount = readInt(os);
		// readInt returns 0 on a failed read, so no keys are read in that case. Sealed object i is
		// opened with keyList entry i. A failing entry is skipped and the loop goes on, leaving
		// sealedKeylist shorter than iCount.
		for(int i=0; i<iCount; i++){
			try {
				cipher.init(Cipher.DECRYPT_MODE, (Key)keyList.get(i));
				Key key = (Key) ((SealedObject)os.readObject()).getObject(cipher);
				sealedKeylist.add(key);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * 解析数据
	 * @param os
	 * @param keylist
	 */
	protected boolean ananysisSealedKey(ObjectInputStream os, LinkedList keylist){
		// Each record takes two keys through keyIndex: one here and one inside readByte for its
		// length prefix. The stream is closed only when every record matches.
		keyIndex = 0;
		int allIndex = (installIndex-1)*ENDECODEINFOCOUNT;
		Key key = null;
		try {
			for(int i=0; i<ENDECODEINFOCOUNT; i++){
				key = (Key)keylist.get(keyIndex++);
				String info = new String(readByte(os, true, key, keylist));
				if(!decodeInfoList.get(allIndex++).equals(info)){
					return false;
				}
				// installKey is set only after the first record has matched.
				if(i == 0){
					installKey = key;
				}
			}
		} catch (Exception e) {
			return false;
		}
		try {
			os.close();
		} catch (Exception e) {}
		return true;
	}
	
	/**
	 * 读取字节
	 * @param os
	 * @param needLen
	 * @return
	 */
	protected byte[] readByte(ObjectInputStream os, boolean needLen, Key key, LinkedList list){
		int len = 0;
		byte[] rf = null;
		Key k = key;
		// With needLen, a nested call reads an int-sized record holding the decimal text of the
		// real length. That text is parsed, so "24" leads to a 24-byte read.
		if(needLen){
			k = (Key)list.get(keyIndex++);
			byte[] b = readByte(os, false, key, list);
			len = Integer.parseInt(new String(b));
		}else{
			len = readInt(os);
		}
		try {
			// For 16-byte records the shared keyBuffer is filled again, so the raw bytes of one
			// such record are overwritten by the next.
			byte[] temp_b = keyBuffer;
			if(len != keyLength){
				temp_b = new byte[len];
			}
			os.read(temp_b);
			// Keys go to regKeylist only while installIndex is 0, but every key used goes to
			// infoKeylist.
			if(installIndex == 0){
				regKeylist.add(k);
			}
			infoKeylist.add(k);
			if(needLen){
				// The bytes are decoded twice in a row with the same key and cipher.
				rf = EIOCrypto.decode(EIOCrypto.decode(temp_b, key, cipher), key, cipher);
			}else{
				rf = EIOCrypto.decode(EIOCrypto.decode(temp_b, k, cipher), k, cipher);
			}
		} catch (Exception e) {}
		return rf;
	}
	
	/**
	 * 读取Int型数据
	 * @param os
	 * @return
	 */
	protected int readInt(ObjectInputStream os){
		// Returns 0 if the read throws, for example at end of stream.
		int rf = 0;
		try {
			rf = os.readInt();
		} catch (Exception e) {}
		return rf;
	}
	
}
