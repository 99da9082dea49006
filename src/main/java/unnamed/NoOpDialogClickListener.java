/*
 * Dialog button handler whose onClick is empty, so a click does nothing beyond the dialog's
 * default handling; the stored SelectHDForClassActivity is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
   final SelectHDForClassActivity activity;

   public NoOpDialogClickListener(SelectHDForClassActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
