/*
 * Names of the installer's folders and files, and the keys of the fields it stores in encrypted
 * form.
 */
package draravio.product.install;

/**
 *· 描述:    基本常量
 **/
public interface EIOInstallConstants {
	
	public static final String INFOTEMP="info";
	public static final String SYSTEM_PATH="Config";
	public static final String OLDINFOFILE="package";
	public static final String PACKAGEINFO_FILE="package.info";
	/**
	 * Holds nine field names, and code may rely on their order; a static final array can still
	 * have its elements changed by any caller.
	 */
	public static final String[] ENCODEINFOARRAY = {"installCDKey","","regCDKey","regFlag","deadLine","lastRunTime","currentRunTime","sumTime","otherInfo"};
	/**
	 * Same value as OfficeCons.KEY_STORE_NAME.
	 */
	public static final String EIOKEYSTORE_FILE="Key.store";
	public static final String KEYSTORE="keystore";

}
