package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.dialog.StudentLoginPwdDialog;

final class LoginErrorDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	LoginErrorDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Only a wrong connection password (error 6) gets this listener: ask for it and log in again the same way.
		new StudentLoginPwdDialog(handler.activity, R.style.dialog, handler.activity.serverAddress,
				handler.activity.LoginAction).show();
	}
}
