package kwzone.android.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用构建信息
 */
public class KBuildInfo
{
	
	/**
	 * 应用是否为可调试(debug)构建
	 */
	public static boolean isDebuggable(Context context)
	{
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
