/*
 * Posts message 10002 with the activity's boardVersion to its uiHandler; MainMessageHandler
 * answers that code with the mobile-version dialog, which clears the login data and exits.
 */
package unnamed;

import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

public final class MobileVersionMismatchRunnable implements Runnable {
   final MainActivity activity;

   public MobileVersionMismatchRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Message message = new Message();
      message.what = 10002;
      message.obj = this.activity.boardVersion;
      this.activity.uiHandler.sendMessage(message);
   }
}
