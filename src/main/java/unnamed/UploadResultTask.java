/*
 * Uploads the file at the first path argument to NetWorkUtil.uploadUrl() in the background, then
 * passes the returned value to MainActivity.sendDianPingPicture on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import utility.NetWorkUtil;

public final class UploadResultTask extends AsyncTask {
   final MainActivity activity;

   @Override
   protected final Object doInBackground(Object... args) {
      String[] paths = (String[])args;
      return ClientSocketUtil.uploadFileInBlock(NetWorkUtil.uploadUrl(), paths[0]);
   }

   @Override
   protected final void onPostExecute(Object result) {
      String uploaded = (String)result;
      // A null result or the literal "ERROR" skips the hand-off.
      if(uploaded != null && !"ERROR".equals(uploaded)) {
         MainActivity.sendDianPingPicture(this.activity, uploaded);
      }

   }

   public UploadResultTask(MainActivity activity) {
      this.activity = activity;
   }
}
