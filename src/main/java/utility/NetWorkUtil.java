package utility;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.edu.socket.utils.NetworkRegister;

import unnamed.HostDiscoverTask;

/**
 * 白板（教室电脑）相关的网络地址
 */
public class NetWorkUtil {

	/**
	 * 白板文件服务的上传地址
	 */
	public static String uploadUrl() {
		return "http://" + serverIp() + ":" + NetworkRegister.filePort + "/servlet/uploadServlet";
	}

	/**
	 * 白板文件服务的版本检查地址
	 */
	public static String versionUrl() {
		return "http://" + serverIp() + ":" + NetworkRegister.filePort + "/servlet/versionServlet";
	}

	/**
	 * 搜索白板的目标地址：配置 boardcastAddr 有值时用它（如只向某台电脑搜索），否则为当前WiFi网段的广播地址
	 */
	public static String boardcastAddr(Context context) {
		String addr = ClientSocketUtil.getString("boardcastAddr", "").trim();
		if (addr.length() > 0) {
			return addr;
		}
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifiManager.getDhcpInfo();
		int ip = dhcp != null ? dhcp.ipAddress : 0;
		int netmask = dhcp != null ? dhcp.netmask : 0;
		int broadcast = (ip & netmask) | ~netmask;
		// DhcpInfo中的地址是小端序
		return (broadcast & 0xff) + "." + ((broadcast >> 8) & 0xff) + "." + ((broadcast >> 16) & 0xff) + "." + ((broadcast >> 24) & 0xff);
	}

	/**
	 * 当前连接的WiFi热点的BSSID，未连接时为null
	 */
	public static String getBSSID(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		return info != null ? info.getBSSID() : null;
	}

	/**
	 * 搜索局域网中的白板
	 */
	public static void searchHosts(Activity activity) {
		new HostDiscoverTask(true, null, activity).execute();
	}

	private static String serverIp() {
		String ip = ClientSocketUtil.ServerIP();
		// 服务器地址可能是"班级名:IP"的形式
		if (ip.contains(":")) {
			ip = ip.substring(ip.indexOf(":") + 1);
		}
		return ip;
	}
}
