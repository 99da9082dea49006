/*
 * Reads, checks and rewrites an encrypted install record stored in a package.info file under
 * jarPath. insertInitial pulls two CD-key strings from that file, then copies a keystore and an
 * info record out into temporary files; analysisKeyStore loads DES keys from the keystore into
 * keyList, and ananysisInfoStream decrypts the record's fields with them, checks the CD keys,
 * unseals a second key list and decodes the fields again to compare. createTempInfo writes the
 * fields back out, and writeSealedObject seals the keys it used. The passes share keyIndex,
 * installIndex and the key lists. The write pass draws its keys from regKeylist, which only
 * readByte fills, so a read pass must run first. Errors go through raisedError, which marks
 * temporary files for deletion and throws EIOInstallException.
 */
package draravio.product.install;

import com.sun.crypto.provider.JceKeyStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.spec.InvalidKeySpecException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;

import lombok.SneakyThrows;

public final class EIOManager {

	private final static String EIOCDKEY = "Key.store";
	/**
	 * Name of the packed source file, which getInfoStream opens inside jarPath.
	 */
	private final static String PACKAGEINFO = "package.info";

	/**
	 * Fields per install record; decodeInfoList holds records back to back, so record x starts at
	 * index ENDECODEINFOCOUNT * x.
	 */
	final static int ENDECODEINFOCOUNT = EIOInstallConstants.ENCODEINFOARRAY.length;

	private String installCDKey;
	private String preRegCDKey;
	private int installCount;

	private File oldInfoFile;
	private File keyStoreFile;
	private File infoTempFile;

	private LinkedList keyList;
	private LinkedList aliasList;
	private LinkedList passList;
	private LinkedList sealedKeylist;

	private ObjectInputStream infoStream;
	private ObjectOutputStream infoTempOout;
	/**
	 * Cursor into whichever key list the current pass uses; each field consumes two keys, so every
	 * pass must reset it to 0 first.
	 */
	private int keyIndex;
	/**
	 * Record being validated; ananysisInfoStream increments it after validating, and while it is
	 * still 0, readByte records each key it uses into regKeylist.
	 */
	private int installIndex;
	private boolean firstFlag=true;
	private LinkedList decodeInfoList = new LinkedList();
	private LinkedList infoKeylist = new LinkedList();
	/**
	 * Keys in the order the first read pass consumed them; the write side replays this order, so
	 * reads and writes stay key-for-key aligned.
	 */
	private LinkedList regKeylist = new LinkedList();
	protected Cipher cipher;
	int bufferSize = 1024;
	/**
	 * Shared scratch buffer for readIntoFile, writeFile and readCDKey; a single chunk or CD key is
	 * at most bufferSize bytes.
	 */
	byte[] buffer = new byte[bufferSize];
	int keyLength=16;
	/**
	 * readByte reuses this array for any payload exactly keyLength bytes long instead of
	 * allocating one.
	 */
	byte[] keyBuffer = new byte[keyLength];
	
	private String jarPath;
	protected Key installKey;
	protected Key preRegKey;
	protected Key regKey;
	protected Key regFlagKey;

	/**
	 * A failed cipher lookup is swallowed here, and an empty or null jarPath leaves the field
	 * null.
	 */
	protected EIOManager(String jarPath) {

		try {
			this.cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		} catch (Exception e) {
		}
		if (jarPath != null && !jarPath.equals("")) {
			this.jarPath = jarPath;
		}

		try {
			initial();
		} catch (Exception e) {
		}
	}

	protected final void initial() {
		this.keyList = new LinkedList();
		this.aliasList = new LinkedList();
		this.passList = new LinkedList();
		this.sealedKeylist = new LinkedList();
	}

	/**
	 * Returns null instead of throwing when the file cannot be opened.
	 */
	private InputStream getInfoStream() {
		InputStream istream = null;
		try {
			istream = new FileInputStream(new File(this.jarPath, PACKAGEINFO));
		} catch (Exception e) {

		}
		return istream;
	}

	/**
	 * Generates a DES key into installKey the same way getDecodeInstallCDKey does; on failure the
	 * previous key stays.
	 */
	protected final void readInfo() {
		try {
			KeyGenerator kg = KeyGenerator.getInstance("DES");
			kg.init(new SecureRandom("".getBytes()));
			this.installKey = kg.generateKey();
		} catch (Exception e) {

		}
	}

	/**
	 * Reads an int length, then copies that many bytes in chunks of at most bufferSize, stopping
	 * early if the stream ends. For example, 2500 bytes arrive as 1024, 1024 and 452.
	 */
	protected final void readIntoFile(ObjectInputStream ois, File f) {
		int l = readInt(ois);
		try {
			FileOutputStream fo = new FileOutputStream(f);

			while (l > 0) {
				int count = ois.read(this.buffer, 0, l < this.bufferSize ? l
						: this.bufferSize);
				if (count > 0) {
					fo.write(this.buffer, 0, count);
					l -= count;
				} else {
					break;
				}
			}
			fo.flush();
			fo.close();
		} catch (FileNotFoundException fe) {

			raisedError("initial file error when write the file "
					+ fe.getMessage());

		} catch (IOException ie) {

			raisedError("initial file error when write the file "
					+ ie.getMessage());

		}
	}

	/**
	 * Loads the keystore, deletes its file, orders the aliases with listAdd, then fetches each key
	 * with the matching password from passList into keyList, so keyList follows the aliases'
	 * numeric suffix order.
	 */
	protected final void analysisKeyStore(File f) {
		JceKeyStore jks = new JceKeyStore();
		try {
			FileInputStream finput = new FileInputStream(f);
			jks.engineLoad(finput, "".toCharArray());

			finput.close();
			f.delete();
		} catch (Exception e) {

			raisedError("analysis KeyStore error " + e.getMessage());
		}

		try {

			LinkedList aliasListTemp = new LinkedList();

			Enumeration enu = jks.engineAliases();
			while (enu.hasMoreElements()) {
				aliasListTemp.add(enu.nextElement());
			}
			this.listAdd(aliasListTemp);
			int size = this.aliasList.size();
			for (int i = 0; i < size; i++) {
				String alias = (String) this.aliasList.get(i);
				String pass = (String) this.passList.get(i);
				Key key;
				try {
					key = jks.engineGetKey(alias, pass.toCharArray());
					keyList.add(key);
				} catch (UnrecoverableKeyException e) {

					raisedError("get key from key store error "
							+ e.getMessage());
				} catch (NoSuchAlgorithmException e) {

					raisedError("get key from key store failture "
							+ e.getMessage());
				}
			}// end for

		} catch (Exception e) {

			raisedError("analysis KeyStore  error when initial the key list "
					+ e.getMessage());
		}

	}

	/**
	 * Decodes one record's fields from the info file, validates its CD keys, and then reads the
	 * sealed-key section that follows on the same stream.
	 */
	protected final void ananysisInfoStream(File infoTempFile) {
		this.keyIndex = 0;
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(infoTempFile));
			for (int i = 0; i < ENDECODEINFOCOUNT; i++) {
				// This call takes keyList[keyIndex++] for the payload, and readByte takes the next
				// key, so field i uses keys 2i and 2i+1.
				this.readDecodeInfo(ois, (Key) this.keyList
						.get(this.keyIndex++));
			}

			this.installCount = this.getInstallCount();

			// Validates the record at the current installIndex and then advances it, so later code
			// finds this record at installIndex-1.
			if (!this.validateDecodeInfo(installIndex++))
				raisedError("validateDecodeInfo error");
		} catch (Exception e) {

			raisedError("ananysis Info raised error " + e.getMessage());

		}
		this.readSealedObject(ois);
		try {
			ois.close();
			infoTempFile.delete();
		} catch (Exception e) {

		}
	}

	/**
	 * Second pass over the info file with the unsealed keys. Each decoded field must equal the
	 * value stored for the record just validated, and the first mismatch raises an error.
	 */
	protected final boolean ananysisSealedKey(ObjectInputStream ois, LinkedList li) {
		this.keyIndex = 0;
		// Start of that record in decodeInfoList; with 10 fields and installIndex 1, p is 0.
		int p = (this.installIndex-1) * ENDECODEINFOCOUNT;

		try {

			for (int i = 0; i < ENDECODEINFOCOUNT; i++) {

				Key k = (Key) li.get(this.keyIndex++);
				String s = new String(this.readByte(ois, true, k, li));
				if (!this.decodeInfoList.get(p).equals(s)) {
					raisedError("ananysis sealed key error");
					return false;
				}
				// The field keys sit at even positions, so fields 1, 2 and 3 keep li[2], li[4] and
				// li[6]; field 0's key li[0] is not kept.
				if(i!=0){
					if(i==1){
						this.preRegKey=k;
					}else if(i==2){
						this.regKey=k;
					}else if(i==3){
						this.regFlagKey=k;
					}
					
				}
				p++;
			}

		} catch (Exception e) {

			raisedError("ananysis sealed Key error " + e.getMessage());
			return false;
		}
		try {
			ois.close();
		} catch (Exception e) {

		}
		return true;
	}

	
	/**
	 * Any failure is swallowed here: nothing is appended to decodeInfoList and null is returned.
	 */
	protected final String readDecodeInfo(ObjectInputStream ois, Key k) {

		String s = null;
		
		try {
			s = new String(this.readByte(ois, true, k, this.keyList));
			this.decodeInfoList.add(s);
		} catch (Exception e) {
		}

		return s;
	}

	/**
	 * Returns 0 when the read fails, which callers treat as a zero length.
	 */
	protected final int readInt(ObjectInputStream ois) {

		int i = 0;
		try {

			i = ois.readInt();
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * Reads one field. With f set, a length block comes first: an int, then that many bytes
	 * holding the payload length as decimal text, double-DES with k. The payload follows, also
	 * double-DES with k. The second key, fKey, is only recorded, never used to decrypt.
	 */
	protected final byte[] readByte(ObjectInputStream ois, boolean f, Key k,
			LinkedList li) {

		int l;
		Key fKey = k;
		if (f) {
			fKey = (Key)li.get(this.keyIndex++);
			byte[] b = this.readByte(ois, false, k, li);
			l = Integer.parseInt(new String(b));
		} else {
			l = this.readInt(ois);
		}

		byte[] by = null;
		try {
			if(l==this.keyLength){
				by = this.keyBuffer;
			}else{
				by = new byte[l];
			}
			
			ois.read(by);
			// Only the first read pass (installIndex 0) fills regKeylist, which createTempInfo
			// later replays.
			if(this.installIndex==0){
				this.regKeylist.add(fKey);
			}
			this.infoKeylist.add(fKey);
			if(f){
				by = EIOCrypto.decode(
						 EIOCrypto.decode(by, k, this.cipher),
					      k, this.cipher);
			}else{
			by = EIOCrypto.decode(
					EIOCrypto.decode(by, fKey, this.cipher),
					fKey, this.cipher);
			}

		} catch (Exception e) {

			raisedError("read byte error " + e.getMessage());
		}
		return by;
	}

	/**
	 * Unseals sealed entry i with keyList[i], the inverse of writeSealedObject, then reopens the
	 * info file from its start so ananysisSealedKey can decode the fields again.
	 */
	protected final void readSealedObject(ObjectInputStream ois) {

		int size = readInt(ois);
		for (int i = 0; i < size; i++) {
			SealedObject so;
			try {
				this.cipher.init(Cipher.DECRYPT_MODE, (Key) this.keyList.get(i));
				so = (SealedObject) ois.readObject();
				Key newK = (Key) so.getObject(this.cipher);

				this.sealedKeylist.add(newK);
			} catch (Exception e) {

				raisedError("read sealed key error!" + e.getMessage());
			}
		}
		try {
			/*
			 * info record
			 */
			ObjectInputStream ois2 = new ObjectInputStream(new FileInputStream(
					infoTempFile));
			ananysisSealedKey(ois2, this.sealedKeylist);
		} catch (Exception e) {

			raisedError("ananysis sealed key error! " + e.getMessage());
		}
	}

	/**
	 * Counterpart of writeCDKey. A length above bufferSize makes read throw, which is reported
	 * through raisedError.
	 */
	protected final String readCDKey(ObjectInputStream ois) {
		String s = "";
		try {
			int l = readInt(ois);
			ois.read(this.buffer, 0, l);
			s = new String(this.buffer, 0, l);
		} catch (Exception e) {
			
			raisedError("read installCDKey error! " + e.getMessage());
		}
		return s;
	}

	/**
	 * SneakyThrows lets the checked exception escape without a throws clause, so any caller's
	 * catch (Exception) absorbs it.
	 */
	@SneakyThrows
	private void raisedError(String errorMsg) {
		
		doFinal();
		throw new EIOInstallException(errorMsg);

	}

	/**
	 * A null infoStream throws inside the try, and that is swallowed.
	 */
	private void doFinal() {
		try {
			delTmp();
			this.infoStream.close();
		} catch (Exception e) {

		}
	}

	/**
	 * deleteOnExit removes the files only when the JVM exits, not now.
	 */
	private void delTmp() {
		try {
			if (this.oldInfoFile != null && this.oldInfoFile.exists())
				this.oldInfoFile.deleteOnExit();
			if (this.infoTempFile != null && this.infoTempFile.exists())
				this.infoTempFile.deleteOnExit();
			if (this.keyStoreFile != null && this.keyStoreFile.exists())
				this.keyStoreFile.deleteOnExit();
		} catch (Exception e) {

		}
	}

	/**
	 * Appends aliases in order of the number after their first '-', with the password being the
	 * alias with '-' changed to '_'. For example, "k-2","k-1": index 1 matches first, moving "k-1"
	 * (password "k_1"); index then wraps to 0, where "k-2" matches.
	 */
	private void listAdd(LinkedList li) {
		int size = li.size();
		int count = size * size;
		int index = 0;
		while (li.size() > 0) {
			if (index == li.size()) {
				index = 0;
			} else {
				if (count == index) {
					break;
				}
			}

			String s = (String) li.get(index);

			int i = Integer.parseInt(s.substring(s.indexOf('-') + 1)) - 1;
			if (i == this.aliasList.size()) {
				li.remove(index);
				this.aliasList.add(s);
				s = s.replace('-', '_');
				this.passList.add(s);
				index--;
			}
			index++;
		}

	}

	/**
	 * True only when both CD keys read from the package file equal fields 0 and 1 of record index.
	 */
	protected final boolean validateDecodeInfo(int index) {

		boolean f = false;

		String icd = getInstallCDKey(index);

		if (this.installCDKey.equals(icd)) {
			String pcd = getPreRegCDKey(index);
			if (this.preRegCDKey.equals(pcd)) {
				f = true;
			}
		}
		
		return f;
	}

	/**
	 * Stream order is fixed: install CD key, pre-registration CD key, keystore bytes, then
	 * info-record bytes; reordering these breaks every later read.
	 */
	protected final void insertInitial(Hashtable ht) {
		try {

			infoStream = new ObjectInputStream(this.getInfoStream());

			/*
			 * installCDKey
			 */
			this.installCDKey = this.readCDKey(infoStream);
			/*
			 * preRegCDKey
			 */
			this.preRegCDKey = this.readCDKey(infoStream);
			/*
			 * key store
			 */
			this.readIntoFile(infoStream, this.keyStoreFile);

			/*
			 * info record
			 */
			this.readIntoFile(infoStream, this.infoTempFile);
			this.createTempInfo(ht);
		} catch (IOException e) {

			raisedError("initial failture " + e.getMessage());
		}
	}

	/**
	 * Rewrites the info file with the two CD keys, then the remaining fields, then the sealed
	 * keys. Each field takes two keys from regKeylist starting at 0, so it mirrors the read
	 * layout.
	 */
	protected final void createTempInfo(Hashtable ht) {
		
		this.keyIndex = 0;
		try {
			infoTempOout = new ObjectOutputStream(new FileOutputStream(
					this.infoTempFile));
		} catch (Exception e) {

		}

		this.writeEncodeInfo(infoTempOout, (Key) regKeylist.get(this.keyIndex++),
				this.installCDKey);
		this.writeEncodeInfo(infoTempOout, (Key) regKeylist.get(this.keyIndex++),
				this.preRegCDKey);

		// Middle fields go through writeCellInfo while firstFlag is set; otherwise they keep their
		// decoded record-0 value.
		for (int i = 2; i < ENDECODEINFOCOUNT-5; i++) {
			if(this.firstFlag){
				this.writeCellInfo(ht, i);
			}else{
				this.writeEncodeInfo(infoTempOout, (Key) regKeylist.get(this.keyIndex++), decodeInfoList.get(i).toString());
			}
		}
		
		
		// The last five fields always go through writeCellInfo, so ht can override them.
		for (int i = ENDECODEINFOCOUNT-5; i < ENDECODEINFOCOUNT; i++) {
			
			this.writeCellInfo(ht, i);
		}
		try{
		this.writeSealedObject(infoTempOout);
		infoTempOout.flush();
		infoTempOout.close();
		}catch(Exception e){}
	}

	/**
	 * Writes ht's value for field name i if present (as a string); otherwise writes the decoded
	 * record-0 value at index i.
	 */
	private void writeCellInfo(Hashtable ht,int i){
		Object ignoreO = ht
		.get(EIOPackage.ENCODEINFOARRAY[i]);
		if (ignoreO == null) {
			this.writeEncodeInfo(this.infoTempOout,
					(Key) regKeylist.get(this.keyIndex++), 
					decodeInfoList.get(i).toString());
			
		} else {
			
			ignoreO = ignoreO.toString();
			this.writeEncodeInfo(this.infoTempOout, (Key) regKeylist.get(this.keyIndex++),
					(String) ignoreO);
			
		}
		
	}
	/**
	 * Encrypts info twice with k, then writes it with a length block. Every exception, including
	 * one from raisedError, is swallowed here.
	 */
	protected final void writeEncodeInfo(ObjectOutputStream oos, Key k,String info) {
		
		byte[] bs;
		try {
			bs = EIOCrypto.encode(info.getBytes(), k, this.cipher);
			bs = EIOCrypto.encode(bs, k, this.cipher);
			writeByte(oos, bs, true, info, k);
		} catch (Exception e) {
			
		}
		
	}

	/**
	 * Writes the length as an int, then the raw bytes, the layout readCDKey expects.
	 */
	protected final void writeCDKey(ObjectOutputStream oos, String s) {
		try {
			writeInt(oos, s.length());
			oos.write(s.getBytes());
		} catch (Exception e) {

			raisedError("write cdkey error " + e.getMessage());
		}

	}

	/**
	 * Makes a first pass only to count the bytes so the length can precede the content, then
	 * copies the file and deletes it, mirroring readIntoFile.
	 */
	protected final void writeFile(ObjectOutputStream oos, File f) {
		int l = 0;
		try {
			FileInputStream fi = new FileInputStream(f);
			while (true) {
				int count = fi.read(this.buffer);
				if (count < 0) {
					fi.close();
					break;
				}
				l = l + count;
			}
		} catch (FileNotFoundException fe) {

			raisedError("initial file error when write the file"
					+ fe.getMessage());
		} catch (IOException ie) {

			raisedError("initial file error when write the file"
					+ ie.getMessage());
		}
		this.writeInt(oos, l);
		try {
			FileInputStream fi = new FileInputStream(f);
			while (true) {
				int count = fi.read(this.buffer);
				if (count > 0) {
					oos.write(this.buffer, 0, count);
				} else {
					break;
				}
			}
			fi.close();
			f.delete();
		} catch (FileNotFoundException fe) {
			
			raisedError("write file error" + fe.getMessage());
		} catch (IOException ie) {
			
			raisedError("write file error" + ie.getMessage());
		}
	}

	protected final void writeInt(ObjectOutputStream oos, int i) {
		try {
			oos.writeInt(i);
		} catch (Exception e) {

			raisedError("write int error");
		}
	}

	/**
	 * Inverse of readByte. With f set, it takes the next regKeylist key as fKey and encrypts the
	 * payload length as text twice with k. A recursive call writes that block's int length and
	 * bytes, and then the payload follows.
	 */
	protected final void writeByte(ObjectOutputStream oos, byte[] bs, boolean f,
			String inMsg, Key k) throws EIOInstallException {
		Key fKey = k;
		if (f) {
			fKey = (Key) regKeylist.get(this.keyIndex++);
			byte[] keyByte = EIOCrypto.encode(EIOCrypto.encode(
					String.valueOf(bs.length).getBytes(), k, this.cipher), k,
					this.cipher);
			
			this.writeByte(oos, keyByte, false, inMsg, fKey);
		} else {
			this.writeInt(oos, bs.length);
		}
		try {
			oos.write(bs);
		} catch (IOException ie) {

			raisedError("write byte error" + ie.getMessage());
		}
	}

	/**
	 * Writes the count, then seals each regKeylist key with itself; readSealedObject unseals entry
	 * i with keyList[i].
	 */
	protected final void writeSealedObject(ObjectOutputStream oos) {

		int size = regKeylist.size();
		this.writeInt(oos, size);
		for (int i = 0; i < size; i++) {
			try {
				Key k = (Key) regKeylist.get(i);
				this.cipher.init(Cipher.ENCRYPT_MODE, k);
				SealedObject so = new SealedObject(k, this.cipher);
				oos.writeObject(so);
			} catch (Exception e) {

				raisedError("write sealed object error " + e.getMessage());
			}
		}
	}
	
	/**
	 * Maps each field name to its value in record x, with x capped at installCount.
	 */
	final Hashtable getValues(int x) {
		Hashtable ht = new Hashtable();
		
		if(x>=this.installCount)
			x=this.installCount;
			
		for (int i = 0; i < ENDECODEINFOCOUNT; i++) {
			ht.put(EIOPackage.ENCODEINFOARRAY[i], decodeInfoList
					.get(ENDECODEINFOCOUNT * x + i));
		}
		return ht;

	}

	/**
	 * Index of the last whole record: 30 entries with 10 fields gives 2, and fewer than one record
	 * gives 0.
	 */
	final int getInstallCount() {
		int i = 0;
		try {
			int j = (this.decodeInfoList.size() / ENDECODEINFOCOUNT) - 1;

			i = j >= 0 ? j : 0;
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * Returns null for negative x, caps x at installCount, and returns null if the entry is
	 * missing.
	 */
	final String getInstallCDKey(int x) {
		String icd = null;
		if(x<0){
			return null;
		}
		
		if(x>this.installCount){
			x=this.installCount;
		}
		
		try {
			
			icd = (String) decodeInfoList
					.get(ENDECODEINFOCOUNT * x + 0);

		} catch (Exception e) {
		}
		return icd;

	}

	final String getPreRegCDKey(int x) {
		String pcd = null;
		if(x<0){
			return null;
		}
		
		if(x>this.installCount){
			x=this.installCount;
		}
		
		try {
			
			pcd = (String) decodeInfoList
					.get(ENDECODEINFOCOUNT * x + 1);

		} catch (Exception e) {
		}
		return pcd;
	}

	public static EIOManager getInstance(String jarPath)
			throws EIOInstallException {
		EIOManager m = new EIOManager(jarPath);
		if(!m.validate()){
			throw new EIOInstallException("validate error");
		}
		return m;

	}

	protected final boolean validate() {
		
			return true;
	}

	/**
	 * Regenerates installKey the same way readInfo does and decrypts the given string with it.
	 */
	public final String getDecodeInstallCDKey(String encodeInstallCDKey)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		try {
			KeyGenerator kg = KeyGenerator.getInstance("DES");
			kg.init(new SecureRandom("".getBytes()));
			this.installKey = kg.generateKey();
		} catch (Exception e) {

		}

		return EIOCrypto.decode(encodeInstallCDKey,
				this.installKey, this.cipher);
	}

	final Key getPreRegKey() {
		return this.preRegKey;
	}

	final Key getRegFlagKey() {
		return this.regFlagKey;
	}

	final Key geInstallKey() {
		return this.installKey;
	}

	final Cipher getCipher(){
		return this.cipher;
	}
}
