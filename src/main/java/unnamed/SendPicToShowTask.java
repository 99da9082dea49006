/*
 * Uploads the file whose path is the first argument to NetWorkUtil.uploadUrl() off the UI thread,
 * then sends the returned value as "select" in a TeaSendPicToShow request.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;

import utility.NetWorkUtil;

public final class SendPicToShowTask extends AsyncTask {
   final MainActivity activity;

   @Override
   protected final Object doInBackground(Object... args) {
      String[] paths = (String[])args;
      return ClientSocketUtil.uploadFileInBlock(NetWorkUtil.uploadUrl(), paths[0]);
   }

   @Override
   protected final void onPostExecute(Object result) {
      String uploaded = (String)result;
      // A null result or the literal "ERROR" means the upload failed, and then no request is sent.
      if(uploaded != null && !"ERROR".equals(uploaded)) {
         HashMap params = new HashMap();
         params.put("select", uploaded);
         this.activity.sendReq("TeaSendPicToShow", params);
      }

   }

   public SendPicToShowTask(MainActivity activity) {
      this.activity = activity;
   }
}
