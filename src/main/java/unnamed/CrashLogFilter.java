/*
 * Filename filter for crash logs: it accepts any name ending in ".cr" in any directory, and the
 * stored handler plays no part in the decision.
 */
package unnamed;

import com.edu.lyphone.teaPhone.tool.MyCrashHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashLogFilter implements FilenameFilter {

    final MyCrashHandler handler;

    public CrashLogFilter(MyCrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".cr");
    }
}
