package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alnotro.android.zoomer.R;
import com.esotericsoftware.minlog.Log;
import com.sysafen.edu.socket.interf.INetCallback;
import com.sysafen.edu.socket.utils.NetworkRegister;

import java.util.ArrayList;
import java.util.List;

import ui.BaseActivity;
import ui.MyFragment;

/**
 * Connects to a dotted IPv4 address on NetworkRegister.port.
 */
public final class ConnectTask extends AsyncTask {

 private ConnectTask(BaseActivity baseactivity) {
        ip = "";
        progressDialog = null;
        callback = null;
        activity = baseactivity;
    }


    protected final Object doInBackground(Object[] aobj)
    {
        return connectTo((String[])aobj);
    }

    public final void setCallback(INetCallback inetcallback)
    {
        callback = inetcallback;
    }

    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        // The dialog exists only when onPreExecute created it.
        if(progressDialog != null)
            progressDialog.dismiss();
        if(boolean1.booleanValue())
            activity.connected();
        else
        if(callback != null)
        {
            // The callback receives [1, error message] in place of the default handling.
            List list = new ArrayList();
            list.add(Integer.valueOf(1));
            list.add(activity.getResources().getString(R.string.connect_host_error));
            callback.onPostExecute(list);
        } else
        {
            activity.lToast("连接不到服务器");
            // Without a callback, the failure either shows a dialog or returns to login.
            if(activity.isNeedStartProcessDialog)
                MyFragment.createCannotConnectDialog(activity);
            else
                activity.goBackLogin();
        }
        super.onPostExecute(boolean1);  
    }

    protected final void onPreExecute()
    {
        // The dialog is shown on the UI thread before doInBackground starts.
        if(activity.isNeedStartProcessDialog)
        {
            progressDialog = new ProgressDialog(activity.currentActivity);
            progressDialog.setMessage("正在连接...");
            progressDialog.setIndeterminate(true);
            // The dialog is not cancelable, so it stays until onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        super.onPreExecute();
    }

    private Boolean connectTo(String params[])
    {
        ip = params[0];
        // Malformed input fails here, without any connection attempt.
        if(!isValidIpAddress(ip))
          return false;
        try {
            // The port is passed as a string.
            activity.client.setUrl(ip, new StringBuilder(String.valueOf(NetworkRegister.port)).toString());
            return Boolean.valueOf(activity.client.connect(10000));
        }
        catch(Exception ex)
        {
            if(Log.DEBUG)
            {
                android.util.Log.e("error ----xxxxxxx ", "xxxxxxx", ex);
            }
            // Any exception from setUrl or connect counts as a failed connection.
            return Boolean.valueOf(false);
        }
    }
    
  
    
    private static boolean isValidIpAddress(String ip){  
        String[] ips = ip.split("\\.");  
        if(ips.length != 4){  
            return false;  
        }else{  
            for(String i : ips){  
                try {  
                    // A part that is not an integer, such as a host name, fails here.
                    int j = Integer.parseInt(i);  
                    if(j< 0 || j > 255){  
                        return false;  
                    }                 
                } catch (NumberFormatException e) {  
                    e.printStackTrace();  
                    return false;  
                }              
            }  
        }                 
          
        return true;  
      
    }  

    final BaseActivity activity;
    String ip;
    ProgressDialog progressDialog;
    INetCallback callback;

    public ConnectTask(BaseActivity baseactivity, byte b)
    {
        this(baseactivity);
    }
}
