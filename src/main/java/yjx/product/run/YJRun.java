/*
 * Checks the stored key file in the app's files directory at startup. It opens the CD key
 * registration dialog if the file is missing or unreadable, or if a check fails. When the checks
 * pass and the context is a LoginActivity, it starts the server connection.
 */
package yjx.product.run;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

import java.io.File;
import java.io.RandomAccessFile;

import yjx.main.SystemConfig;
import yjx.main.registration.CDKeyCheckInDialog;
import yjx.product.install.YJManager;

public final class YJRun{
	/** 密匙文件 */
	static File keyFile;
	/** 文件路径 */
	static String filesPath;
	/** 操作器 */
	YJManager manager;
	
	/**
	 * 连接服务器
	 * @param c
	 * @return
	 */
	public static YJRun getInstance(Context c){				
		filesPath = c.getFilesDir().getAbsolutePath();
		YJRun r = new YJRun();
		if (r.manager == null){
			try {
				r.manager = YJManager.getInstance();
			} catch (Exception ee) {
				// The process exits with status -1 if the manager cannot be created.
				System.exit(-1);
			}
		}
		//读文件密匙
		if(keyFile == null){keyFile  = new File(filesPath, SystemConfig.KEYSTORE);}
		if(keyFile.exists()){
			try {
				RandomAccessFile raf = new RandomAccessFile(keyFile, "r");
				// The first line has the form "serial:encoded-id". The part after the colon must
				// decode to the Wi-Fi MAC address, or to the BSSID when the MAC is null.
				String line = raf.readLine().trim();
				raf.close();
				
				WifiManager mWifiManager = (WifiManager)c.getSystemService(Context.WIFI_SERVICE);
				WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
				String _ID = mWifiInfo.getMacAddress();
				if(_ID == null) { 
					_ID = mWifiInfo.getBSSID();
				}
				String key;
				try {
					key = r.manager.decode(line.substring(line.indexOf(':')+1).trim());
				} catch (Exception e) {
					keyFile.deleteOnExit();
					keyFile.createNewFile();
					key = "1";
				}
				
				boolean valid = false;
				if(_ID.equals(key)){
					valid =true;
				}else{
					r.showCDKeyDialog(c);	
				 }
				
				//验证序列号
				if(line.substring(0, line.indexOf(':')).trim().length() != 36){
					r.showCDKeyDialog(c);
					valid= false;
				}
							     
			    if(valid && c instanceof LoginActivity){
				   ((LoginActivity)c).connServer();
				 }
				
					
			} catch (Exception ex) {
				r.showCDKeyDialog(c);
			}
		}else{
			r.showCDKeyDialog(c);
		}	
		return r;
	}
	
	
	/**
	 * 验证系统
	 */
	private void showCDKeyDialog(Context c){
		new CDKeyCheckInDialog(c, manager ,keyFile);
	}
}
