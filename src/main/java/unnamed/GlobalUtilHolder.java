package unnamed;

import com.sysafen.tools.GlobalUtil;

/**
 * Holds the single GlobalUtil, created when GlobalUtil.getInstance first reads it.
 */
public final class GlobalUtilHolder {
	public static final GlobalUtil instance = new GlobalUtil();
}
