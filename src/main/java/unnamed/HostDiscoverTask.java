/*
 * Searches the local network for servers in the background and hands on the addresses it finds.
 * doInBackground holds a Wi-Fi multicast lock while it broadcasts a discovery request to the
 * server port. When showProgress is set and there is no callback, a spinner dialog covers the
 * search and onPostExecute closes it. With a callback, the results go to the callback instead.
 * Both methods use the same condition to pick the mode.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.sysafen.edu.socket.interf.INetCallback;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import utility.NetWorkUtil;

public final class HostDiscoverTask extends AsyncTask
{
    /**
     * Held only around discoverHosts, because without such a lock Android may drop multicast
     * packets addressed to the device.
     */
    private WifiManager.MulticastLock multicastLock;
    private ProgressDialog progressDialog;
    private final boolean showProgress;
    private final INetCallback callback;
    private final Context context;

    public HostDiscoverTask(boolean showProgress, INetCallback callback, Context context)
    {
        super();
        this.showProgress = showProgress;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        WifiManager manager = (WifiManager) this.context.getSystemService("wifi");
        this.multicastLock = manager.createMulticastLock("multicast.test");
        this.multicastLock.acquire();
        List<InetAddress> server_list;
        // Sends to the broadcast address of the current network, with 1000 passed as the wait
        // value; the returned list becomes the task result given to onPostExecute.
        server_list = ClientSocketUtil.discoverHosts(ClientSocketUtil.ServerPort(), 1000, NetWorkUtil.boardcastAddr(this.context));
        this.multicastLock.release();
        return server_list;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        List list = (List) result;
        super.onPostExecute(list);

        if (this.progressDialog != null)
        {
            if (this.progressDialog.isShowing())
            {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }

        if (this.showProgress && (this.callback == null))
        {
            // The address list, with a manual-entry item at the end, is built but not shown
            String[] addressStringArray;
            int e = list.size();
            addressStringArray = new String[e + 1];
            int i;
            for (i = 0; i < list.size(); i += 1)
            {
                addressStringArray[i] = ((InetAddress) list.get(i)).getHostAddress();
            }
            addressStringArray[i] = "手动输入";
            return;
        }
        // The callback receives Integer 0 followed by every address found, so an empty search
        // still hands it a one-element list.
        if (this.callback != null)
        {
            List inetAddressList = new ArrayList();
            inetAddressList.add(Integer.valueOf(0));
            inetAddressList.addAll(list);
            this.callback.onPostExecute(inetAddressList);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        if (this.showProgress && (this.callback == null))
        {
            this.progressDialog = new ProgressDialog(this.context);
            // Style 0 is the spinner style. The dialog is indeterminate and cannot be cancelled,
            // so it stays until onPostExecute dismisses it.
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setTitle("请等待");
            this.progressDialog.setMessage("正在搜索服务器");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
        super.onPreExecute();
    }
}
