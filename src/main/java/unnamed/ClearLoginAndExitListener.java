/*
 * Dialog button handler for the server-version dialog: it overwrites the stored login entries
 * through ClientSocketUtil, then exits the activity reached through the message handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.sysafen.edu.socket.utils.ClientSocketUtil;

final class ClearLoginAndExitListener implements DialogInterface.OnClickListener {
   final MainMessageHandler messageHandler;

   ClearLoginAndExitListener(MainMessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // loginTime is set to "0" rather than empty and noWeb to "false"; all four writes happen
      // before exit() runs.
      ClientSocketUtil.putString("loginTime", "0");
      ClientSocketUtil.putString("loginType", "");
      ClientSocketUtil.putString("loginIP", "");
      ClientSocketUtil.putString("noWeb", "false");
      this.messageHandler.activity.exit();
   }
}
