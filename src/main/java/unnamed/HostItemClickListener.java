/*
 * Click handler for host rows built by LoginHostSearchTask: it passes the row's "name:ip" text to
 * LoginActivity's login with the "click" source.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

final class HostItemClickListener implements View.OnClickListener
{
  final LoginHostSearchTask hostSearchTask;

  HostItemClickListener(LoginHostSearchTask positon)
  {
    this.hostSearchTask = positon;
  }

  public final void onClick(View view)
  {
    String str = (String)((TextView)view).getText();
    LoginActivity.getInstance().login(str, "click");
  }
}
