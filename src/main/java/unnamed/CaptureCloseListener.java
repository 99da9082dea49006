/*
 * Click handler that finishes the MipcaActivityCapture it was given, whichever view is clicked.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;

public final class CaptureCloseListener implements View.OnClickListener
{
 final MipcaActivityCapture mipcaActivityCapture;

 
 public CaptureCloseListener(MipcaActivityCapture activity){
   this.mipcaActivityCapture = activity;
     
 }

  public final void onClick(View view)
  {
    this.mipcaActivityCapture.finish();
  }
}
