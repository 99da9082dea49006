/*
 * Checks a CD key and, if it passes, asks the registration server for an accreditation
 * certificate. validateCDKey requires a 36-character key, strips its hyphens, and has
 * CDKeyValidate decode it. It then requires matching product class, year, language, series and
 * accreditation ids before calling requestAccreditCert. That helper posts the key, hardware codes
 * and edition through the RegistNetAction instance and reads the server's JSON reply into the
 * certificate info. The result is 0 for a rejected key, 1 for a SUCCESS reply, 2 for any other
 * reply, and -1 when the ids matched but a later step threw.
 */
package yjx.product.install;

import android.app.AlertDialog;
import android.content.Context;

import com.edu.lyphone.teaPhone.teacher.domain.NotifyRealTimeMessage;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import yjx.edu.navigation.net.info.AccreditCertInfo;
import yjx.edu.navigation.net.info.EduLicenseContent;
import yjx.edu.regist.process.RegistNetAction;
import yjx.main.SystemConfig;

import draravio.CDKeyValidate;
import com.edu.lyphone.R;

public class InstallKit{
	public static RandomAccessFile out = null;	
	public static int validateCDKey(Context context,String name , YJManager man, String crs3_string)
	{
		int states = 0;//非法注册
		name = name.trim();
		
		// A key that is not exactly 36 characters after trimming returns 0 without being decoded.
		if(name.length()!=36){
			states = 0;
		}else {
			try {
				
				name=name.replaceAll("-", "");
				
				CDKeyValidate validate = new CDKeyValidate();
				List<String> splists = new ArrayList<String>();
				splists.add("4");
				splists.add("6");
				validate.validateCDKey(name, splists);
				// Each id is compared as a string; a mismatch at any level leaves states at 0.
				if (validate.getProduct_class_ID().equals(String
						.valueOf(SystemConfig.PRODUCT_CLASS_ID))) {
					if (validate.getProduct_year_id().equals(String
							.valueOf(1))) {
				
				if (validate.getProduct_language_ID().equals(String
						.valueOf(SystemConfig.PRODUCT_LANGUAGE_ID))) {
					if (validate.getProduct_series_ID().equals(String
							.valueOf(3))) {
						if (validate.getProduct_accredit_ID().equals(String
								.valueOf(1))) {
							// -1 marks a key whose ids all matched; it is only returned if a later
							// step throws before states becomes 1 or 2.
							states = -1;
				
				EduLicenseContent elc = new EduLicenseContent();
				elc.setId(null);
				elc.setCdKey(name);
				elc.setCompanyName("examplecorp");

				AccreditCertInfo accreditCertInfo = new AccreditCertInfo(
						name, "Build 5.0.1.1101.4.0.6.",
						"Default", "Default", crs3_string, "Default", elc,
						"PadUser");
				String operation = "downloadAccreditCert";
				accreditCertInfo = requestAccreditCert(accreditCertInfo,
						operation);
				// A null result from requestAccreditCert makes this call throw, which the outer
				// catch turns into a return of -1.
				accreditCertInfo.getEncryptCertContent();
				// Any reply other than SUCCESS, including the network-failure message, is shown to
				// the user in an alert built on context.
				if (!("SUCCESS".equals(accreditCertInfo.getReturnInfo()))) {
					String hereMessage = accreditCertInfo.getReturnInfo();
					// 获取授权证书异常 
					new AlertDialog.Builder(context)
							.setMessage(hereMessage)
							.setPositiveButton(context.getResources().getString(
									R.string.confirm_label), null)
							.create().show();
					states = 2;//未知错误
				}else {
					states=1;//合法注册
				}
						}
					}
				}
				}
				}
			} catch (Exception e) {
			} 
		}
		return states;
	}
	private static AccreditCertInfo requestAccreditCert(
			AccreditCertInfo accreditCertInfo, String operation){
				try {
					// Form fields go into Properties, and the password on the info is cleared
					// before sending.
					Properties p = new Properties();
					p.put("action", operation);
					RegistNetAction registNetAction = RegistNetAction.getInstance();
					// Returns null when no RegistNetAction instance is available.
					if (registNetAction == null) {
						return null;
					}
					accreditCertInfo.setPassword("");
					p.put("hardwareCode_cpu",
							accreditCertInfo.getHardwareCode_cpu());
					p.put("hardwareCode_mainBoard",
							accreditCertInfo.getHardwareCode_mainBoard());
					p.put("hardwareCode_hardDisk",
							accreditCertInfo.getHardwareCode_hardDisk());
					p.put("hardwareCode_netCard",
							accreditCertInfo.getHardwareCode_netCard());
					p.put("userName", accreditCertInfo.getUsername());
					p.put("companyName", accreditCertInfo
							.getLicenseContent().getCompanyName());
					p.put("edition", accreditCertInfo.getEdition());
					p.put("cdkey", accreditCertInfo.getCdKey());					
					InputStream in = registNetAction.sendPostMessage(
							accreditCertInfo, p);
					DataInputStream dis = new DataInputStream(in);
	
					byte[] buf = new byte[1024 * 1024];// 1M
					// The reply comes from one read into a 1 MB buffer and is decoded as UTF-8 for
					// NotifyRealTimeMessage.fromJson.
					dis.read(buf);

					String myAccreditCertInfo = new String(buf, "UTF-8");

					NotifyRealTimeMessage msg = NotifyRealTimeMessage
							.fromJson(myAccreditCertInfo);

					// The server's error message becomes returnInfo, which validateCDKey compares
					// against SUCCESS; the user limits go into the license content.
					accreditCertInfo.setReturnInfo(msg.getErrorMessage());
					accreditCertInfo.getLicenseContent()
							.setMaxOnlineUserCount(
									msg.getMaxOnlineUserCount());
					accreditCertInfo.getLicenseContent()
							.setMaxRegistUserCount(
									msg.getMaxRegistUserCount());
				} catch (ConnectException e) {
					// Connection failures keep the info and set a network-failure message; any
					// other exception returns null.
					accreditCertInfo.setReturnInfo("网络连接失败!");
				} catch (FileNotFoundException fe) {
					accreditCertInfo.setReturnInfo("网络连接失败!");
				} catch (Exception e) {
					accreditCertInfo = null;
				}
				return accreditCertInfo;
	}	
}
