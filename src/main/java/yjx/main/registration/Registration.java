package yjx.main.registration;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.edu.lyphone.R;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.io.RandomAccessFile;

import yjx.main.SystemConfig;
import yjx.product.install.YJManager;

/**
 * 注册与试用状态：只读取已保存的内容，不写入任何东西。
 */
public class Registration {

	private static final long DAY = 24L * 60L * 60L * 1000L;
	private final Context context;

	public Registration(Context context) {
		this.context = context;
	}

	/**
	 * 与 YJRun 的校验相同：密匙文件存在、序列号为36位、其中的机器码解出后与本机相符时才算已注册。
	 */
	public boolean checkIsRegist() {
		try {
			File keyFile = new File(context.getFilesDir(), SystemConfig.KEYSTORE);
			if (!keyFile.exists()) {
				return false;
			}
			RandomAccessFile raf = new RandomAccessFile(keyFile, "r");
			String line = raf.readLine().trim();
			raf.close();
			if (line.substring(0, line.indexOf(':')).trim().length() != 36) {
				return false;
			}
			return YJManager.getInstance().decode(line.substring(line.indexOf(':') + 1).trim())
					.equals(getMachineCode(context));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 本机机器码：WIFI 的 MAC 地址，取不到时用 BSSID（与 YJRun 相同）。
	 */
	static String getMachineCode(Context context) {
		WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		String id = wifiInfo.getMacAddress();
		if (id == null) {
			id = wifiInfo.getBSSID();
		}
		return id;
	}

	/**
	 * 试用期是否已过，按 ClientSocketUtil.checkTrialTimeout 的规则（没有登录时间也算已过）。
	 */
	public boolean isOverdue() {
		return ClientSocketUtil.checkTrialTimeout(context);
	}

	/**
	 * 试用剩余天数（不足一天按一天计），没有登录时间或已过期时为0。
	 */
	public int getRemaindays() {
		try {
			long end = Long.parseLong(ClientSocketUtil.getLoginTime())
					+ DAY * context.getResources().getInteger(R.integer.expired);
			long left = end - System.currentTimeMillis();
			return left > 0 ? (int) ((left + DAY - 1) / DAY) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
