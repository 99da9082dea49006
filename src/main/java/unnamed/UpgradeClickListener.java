/*
 * A positive-button handler for the upgrade dialog that starts the upgrade from the current
 * server's file port.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.edu.socket.utils.NetworkRegister;

import utility.UpgradeUtil;

final class UpgradeClickListener implements DialogInterface.OnClickListener
{
    final VersionCheckTask task;

    private final Context context;
    private final String appName;

    UpgradeClickListener(VersionCheckTask task, Context context, String appName)
    {
        super();
        this.task = task;
        this.context = context;
        this.appName = appName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        UpgradeUtil.startVersionCheck(this.context, "http://" + ClientSocketUtil.ServerIP() + ":" + NetworkRegister.filePort
                + "/apk/" + this.appName);
    }
}
