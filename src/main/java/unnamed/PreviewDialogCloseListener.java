/*
 * Click handler that calls dispose on the PreviewPictureDialog given at construction, for any
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.login.PreviewPictureDialog;

public final class PreviewDialogCloseListener implements View.OnClickListener
{
	final PreviewPictureDialog dig;
	
  public PreviewDialogCloseListener(PreviewPictureDialog digg){
     this.dig = digg;	
  }

  public final void onClick(View view){
    this.dig.dispose();
  }
}
