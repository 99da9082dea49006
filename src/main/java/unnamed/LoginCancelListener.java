/*
 * Dialog click handler that keeps a LoginActivity reference; its onClick takes no action for any
 * button or item.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

public final class LoginCancelListener implements DialogInterface.OnClickListener 
{
  final LoginActivity loginActivity;

  public LoginCancelListener(LoginActivity activity)
  {
    this.loginActivity=activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
