/*
 * Runs broadcast host discovery on a worker thread and then rebuilds LoginActivity's host list,
 * one clickable row per server found. onPreExecute shows a progress dialog whose message depends
 * on the "reLink" intent extra, and onPostExecute closes it. In reLink mode, any host whose IP
 * equals the saved "loginIP" is logged into at once; if none matches, a toast appears and the
 * refresh and scan buttons become clickable. Both modes replace the ipAdressList on the
 * LoginActivity singleton.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.domain.ServerAddress;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.List;

import utility.NetWorkUtil;

public final class LoginHostSearchTask extends AsyncTask
{
  private final Context context;
  private WifiManager.MulticastLock multicastLock;
  private CProgressDialog progressDialog;

  public LoginHostSearchTask(Context contextx)
  {
    this.context = contextx;
  }

  protected final Object doInBackground(Object[] params)
  {
	WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE); 			//取得WifiManager 对象

     multicastLock = wifi.createMulticastLock("multicast.test"); 		//取得MulticastLock 对象

    // The multicast lock lets the Wi-Fi interface receive multicast packets; it is held only
    // around the discovery call.
    multicastLock.acquire();
    // Entries of the returned list are treated as ServerAddress in onPostExecute.
    List hosts = LoginActivity.discoverHosts(ClientSocketUtil.ServerPort(), 3000, NetWorkUtil.boardcastAddr(this.context));
    multicastLock.release();
    return hosts;
  }

  protected final void onPostExecute(Object result)
  {
    List mLst = (List)result;
    super.onPostExecute(mLst);
    // The dialog is closed only if it is still showing, and the reference is cleared either way.
    if (this.progressDialog != null)
    {
      if (this.progressDialog.isShowing())
        this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    int i = 0;
    // Both arrays have one slot more than the host count; only the first mLst.size() slots are
    // filled here.
    String[] hostLabels = new String[1 + mLst.size()];
    
    LoginActivity.getInstance().ipAdressList = new String[1 + mLst.size()];
    if(LoginActivity.getInstance().getIntent().hasExtra("reLink")){
    	  boolean isExist =false;
    	 
    	  for (i = 0; i < mLst.size(); i++){
    		  
    		  // The saved IP defaults to "" when unset. Each matching host triggers a login with
    		  // its raw host name, and the loop keeps going afterwards.
    		  if(ClientSocketUtil.getString("loginIP", "").equals( ((ServerAddress)mLst.get(i)).getIpAddress() )){
    			  isExist =true;
    			  String temp2 = ((ServerAddress)mLst.get(i)).getHostName()+":"+((ServerAddress)mLst.get(i)).getIpAddress();
    			  LoginActivity.getInstance().login(temp2, "click");
    		  }
    		  boolean noHostName = RegularUtil.isEmpty(((ServerAddress)mLst.get(i)).getHostName());
    		    String temp = noHostName ? "默认":((ServerAddress)mLst.get(i)).getHostName();
    		    hostLabels[i] = (temp + ":" + ((ServerAddress)mLst.get(i)).getIpAddress());    
    		    LoginActivity.getInstance().ipAdressList[i] =((ServerAddress)mLst.get(i)).getIpAddress();
    	  }
    	  if(!isExist){
    		  LinearLayout button    = LoginActivity.getRefreshButton(LoginActivity.getInstance());
    		  LinearLayout scanButton=LoginActivity.getScanButton(LoginActivity.getInstance());
    		  button.setClickable(true);
    		  scanButton.setClickable(true);
    		  
    		  Toast.makeText(LoginActivity.getInstance(), "未搜索到之前连接的白板，重连失败，请手动重连！", Toast.LENGTH_LONG).show();
    	  }
    	  // After the loop, i equals the host count, so a non-zero value means rows can be built,
    	  // for example two hosts give rows for j = 0 and 1.
    	  if (i != 0)
    	     {
    		  // Rows from the previous search are removed before the new rows are added.
    		  LoginActivity.getHostListLayout(LoginActivity.getInstance()).removeAllViews();
    	    	  
    	    	  for (int j = 0; j < i; j++){
    	    		  
    	    		  TextView hostView = new TextView(LoginActivity.getInstance());
    	    		  
    	    		  hostView.setBackgroundResource(R.drawable.box_style_model);
    		  
    	    		  // 16 is Gravity.CENTER_VERTICAL. The width matches the list layout's current
    	    		  // width, the height and padding are in pixels, and the text size of 15 is in
    	    		  // sp.
    	    		  hostView.setGravity(16);
    		  
    	    		  hostView.setWidth(LoginActivity.getHostListLayout(LoginActivity.getInstance()).getWidth());
    		  
    	    		  hostView.setHeight(100);
    		  
    	    		  hostView.setPadding(10, 0, 10, 0);
    		  
    	    		  hostView.setTextSize(15);
    		  
    	    		  hostView.setText(hostLabels[j]);
    		  
    	    		  hostView.setClickable(true);
    		  
    	    		  // Rows in reLink mode use ReconnectItemClickListener, while normal rows use
    	    		  // HostItemClickListener.
    	    		  hostView.setOnClickListener(new ReconnectItemClickListener(this));
    		  
    	    		  LoginActivity.getHostListLayout(LoginActivity.getInstance()).addView(hostView);
    	    	  }
    	      }else
    	      {
    	    	  
    	    	  Toast.makeText(LoginActivity.getInstance(), "未搜索到服务器", Toast.LENGTH_LONG).show();
    	      }

    }else{
	    // Same label and IP filling as reLink mode, but with no automatic login.
	    for (i = 0; i < mLst.size(); i++)
	    {
	      boolean noHostName = RegularUtil.isEmpty(((ServerAddress)mLst.get(i)).getHostName());
	      String temp = noHostName ? "默认":((ServerAddress)mLst.get(i)).getHostName();
	      hostLabels[i] = (temp + ":" + ((ServerAddress)mLst.get(i)).getIpAddress());    
	      LoginActivity.getInstance().ipAdressList[i] =((ServerAddress)mLst.get(i)).getIpAddress();
	    }
	     
	      // When no host is found, only a toast is shown and the old rows stay in place.
	      if (i == 0)
	      {
	    	  
	    	  Toast.makeText(LoginActivity.getInstance(), "未搜索到服务器", Toast.LENGTH_LONG).show();
	      }else{
		      LoginActivity.getHostListLayout(LoginActivity.getInstance()).removeAllViews();
		      for (int j = 0; j < i; j++){
			  
		    	  TextView hostView = new TextView(LoginActivity.getInstance());
			  
		    	  hostView.setBackgroundResource(R.drawable.box_style_model);
			  
		    	  hostView.setGravity(16);
			  
		    	  hostView.setWidth(LoginActivity.getHostListLayout(LoginActivity.getInstance()).getWidth());
			  
		    	  hostView.setHeight(100);
			  
		    	  hostView.setPadding(10, 0, 10, 0);
			  
		    	  hostView.setTextSize(15);
			  
		    	  hostView.setText(hostLabels[j]);
			  
		    	  hostView.setClickable(true);
			  
		    	  hostView.setOnClickListener(new HostItemClickListener(this));

		      LoginActivity.getHostListLayout(LoginActivity.getInstance()).addView(hostView);	
        }
	        
	      }
      }
    
  }

  protected final void onPreExecute()
  {
    // The message is picked by the same "reLink" extra that onPostExecute checks, and the dialog
    // is shown before doInBackground starts.
    if(LoginActivity.getInstance().getIntent().hasExtra("reLink")){
        this.progressDialog = CProgressDialog.createDialog(this.context, R.string.alert_relink_server);
        this.progressDialog.show();
    }else{
	    this.progressDialog = CProgressDialog.createDialog(this.context, R.string.alert_search_server);
	    this.progressDialog.show();
    }
    super.onPreExecute();
  }

 
}
