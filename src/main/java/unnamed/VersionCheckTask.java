/*
 * Asks the server for its app version off the main thread, then decides on the main thread whether
 * to offer an upgrade. The reply is parsed into a map, and a dialog appears only when it carries
 * both appVersion and appName. The dialog's update button starts the upgrade, and its cancel
 * button runs skipCheck. Every other outcome, including an exception, runs skipCheck directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.AndroidJSONTools;
import com.sysafen.tools.ErrorUtility;

import java.util.HashMap;

public final class VersionCheckTask extends AsyncTask
{
    /**
     * This runs whenever no upgrade is offered or the user declines one.
     */
    private final Runnable skipCheck;
    private final Context context;

    public VersionCheckTask(Runnable skipCheck, Context context)
    {
        super();
        this.skipCheck = skipCheck;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... arrayOfObjects)
    {
        // execute must have been given String arguments; the first two are passed to sendGet in
        // order.
        String[] params = (String[]) arrayOfObjects;
        String server_response = ClientSocketUtil.sendGet(params[0], params[1]);
        return server_response.trim();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        String server_response = (String) result;
        try
        {
            // An empty reply carries no version information, so the check is skipped.
            if ((server_response == null) || (server_response.length() == 0))
            {
                this.skipCheck.run();
            } else
            {
                HashMap responseMap = (HashMap) AndroidJSONTools.convertParamsToMap(server_response);
                if (responseMap == null)
                {
                    this.skipCheck.run();
                } else
                {
                    String appVersion = (String) responseMap.get("appVersion");
                    String appName = (String) responseMap.get("appName");
                    // No version comparison happens here: any reply with both keys raises the
                    // dialog, and a reply missing either key is skipped.
                    if ((appVersion == null) || (appName == null))
                    {
                        this.skipCheck.run();
                        String errorCode = (String) responseMap.get("errorCode");
                        String errorMessage = (String) responseMap.get("errorMessage");
                        if ((errorCode != null) && (errorMessage != null))
                        {
                            try
                            {
                                if (Integer.parseInt(errorCode) == 1)
                                {
                                    responseMap.get("serverVersion");
                                    errorMessage.equals("VersionIsBig");
                                }
                            } catch (Exception e)
                            {
                            }
                        }
                    } else
                    {
                        // Choosing update starts the upgrade and does not run skipCheck.
                        AlertDialog updateDialog = new AlertDialog.Builder(this.context).setTitle("软件升级")
                                .setMessage("服务器有不同版本，是否同步")
                                .setPositiveButton("更新", new UpgradeClickListener(this, this.context, appName))
                                .setNegativeButton("取消", new CancelUpgradeClickListener(this, this.skipCheck)).create();
                        updateDialog.show();
                    }
                    super.onPostExecute(server_response);
                }
            }
        } catch (Exception ex)
        {
            // Parsing or cast failures are logged, and skipCheck runs so the caller's next step
            // still happens.
            ErrorUtility.writeErrorLog(ex);
            this.skipCheck.run();
        }

    }
}
