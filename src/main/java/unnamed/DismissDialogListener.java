/*
 * Dialog button handler that only dismisses the dialog it was clicked in; onClick never reads the
 * stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   final MainActivity activity;

   public DismissDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
