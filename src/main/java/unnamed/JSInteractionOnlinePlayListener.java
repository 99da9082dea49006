package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.interaction.AbstractBaseJSInteraction;

import utility.BaseUtility;

/**
 * Dialog button that opens the given file. It uses the interaction's parent as the context.
 */
public final class JSInteractionOnlinePlayListener implements DialogInterface.OnClickListener {
   final AbstractBaseJSInteraction interaction;
   private final String filePath;
   private final String fileName;

   public JSInteractionOnlinePlayListener(AbstractBaseJSInteraction interaction, String filePath, String fileName) {
      this.interaction = interaction;
      this.filePath = filePath;
      this.fileName = fileName;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The path and name are captured when the dialog is built.
      BaseUtility.openFile(this.filePath, this.fileName, this.interaction.getParent());
   }
}
