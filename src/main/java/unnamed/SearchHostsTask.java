/*
 * Discovers servers on a worker thread while holding a multicast lock, then passes their labels
 * and the raw list to SearchDialog.listServerIPDialog. The last label is always the manual-input
 * string. The title says whether any server was found. The context must be a LoginActivity,
 * because onPostExecute casts it.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.domain.ServerAddress;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.SearchDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.List;

import utility.NetWorkUtil;

public final class SearchHostsTask extends AsyncTask
{
  private final Context context;
  private WifiManager.MulticastLock multicastLock;
  private CProgressDialog progressDialog;

  public SearchHostsTask(Context contextx)
  {
    this.context = contextx;
  }

  protected final Object doInBackground(Object[] params)
  {
    WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE); 			//取得WifiManager 对象

     multicastLock = wifi.createMulticastLock("multicast.test"); 		//取得MulticastLock 对象

    multicastLock.acquire();
    List hosts = SearchDialog.discoverHosts(ClientSocketUtil.ServerPort(), 
      3000, NetWorkUtil.boardcastAddr(this.context));
    multicastLock.release();
    return hosts;
  }

  protected final void onPostExecute(Object result)
  {
    List mLst = (List)result;
    super.onPostExecute(mLst);
    if (this.progressDialog != null)
    {
      if (this.progressDialog.isShowing())
        this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    int i = 0;
    // The extra slot takes the trailing manual-input entry, so two hosts give labels 0 and 1 for
    // the hosts and 2 for manual input.
    String[] hostLabels = new String[1 + mLst.size()];
    // The raw host name is used here, so an unnamed host shows as an empty name before ":ip".
    for (i = 0; i < mLst.size(); i++)
      hostLabels[i] = (((ServerAddress)mLst.get(i))
        .getHostName() + ":" + 
        ((ServerAddress)mLst.get(i)).getIpAddress());
    // last entry is the refresh item
    hostLabels[i] = this.context.getResources().getString(R.string.alert_manual_input);
    // With no hosts the list still holds the single manual-input entry, and only the title
    // changes.
    if (i == 0)
      SearchDialog.listServerIPDialog(this.context.getResources().getString(R.string.alert_not_to_serarch_server), hostLabels, 
        mLst, (LoginActivity)this.context);
    else
      SearchDialog.listServerIPDialog(this.context.getResources().getString(R.string.alert_select_the_server_address), hostLabels, 
        mLst, (LoginActivity)this.context);
  }

  protected final void onPreExecute()
  {
    this.progressDialog = CProgressDialog.createDialog(this.context, 
      R.string.alert_search_server);
    this.progressDialog.show();
    super.onPreExecute();
  }
}
