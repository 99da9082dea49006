/*
 * Dialog button handler for the mobile-version dialog, with the same behavior as
 * ClearLoginAndExitListener: it overwrites the stored login entries, then exits the handler's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sysafen.edu.socket.utils.ClientSocketUtil;

final class ClearLoginAndExitListenerB implements DialogInterface.OnClickListener {
   final MainMessageHandler messageHandler;

   ClearLoginAndExitListenerB(MainMessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // All four entries are written before exit(), with loginTime set to "0" and noWeb to
      // "false".
      ClientSocketUtil.putString("loginTime", "0");
      ClientSocketUtil.putString("loginType", "");
      ClientSocketUtil.putString("loginIP", "");
      ClientSocketUtil.putString("noWeb", "false");
      this.messageHandler.activity.exit();
   }
}
