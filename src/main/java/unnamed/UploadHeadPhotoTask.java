/*
 * Uploads a local file to the chosen server's upload servlet on a worker thread. On a usable
 * result it stores the returned path as stuHeadPath and starts the login action.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.edu.socket.utils.NetworkRegister;

public final class UploadHeadPhotoTask extends AsyncTask
{

    public UploadHeadPhotoTask(LoginActivity loginactivity)
    {
        enclActivity = loginactivity;
    }

    protected final Object doInBackground(Object params[])
    {
        // execute(path) on the raw task passes an Object[], so the path is read from it as it is
        String path = (String)params[0];
        String uploadUrl = (new StringBuilder("http://")).append(enclActivity.chosenIP).append(":").append(NetworkRegister.filePort).append("/servlet/uploadServlet").toString();
        return ClientSocketUtil.uploadFileInBlock(uploadUrl, path);
    }

    protected final void onPostExecute(Object result)
    {
        String headPath = (String)result;
        // A null or "ERROR" result counts as failure: stuHeadPath is left as it was and login is
        // not started.
        if(headPath != null && !"ERROR".equals(headPath))
        {
            enclActivity.stuHeadPath = headPath;
            LoginActivity.startLoginAction(enclActivity);
        }
    }

    private final LoginActivity enclActivity;
}
