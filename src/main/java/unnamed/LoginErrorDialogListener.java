package unnamed;

import android.content.DialogInterface;

final class LoginErrorDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	LoginErrorDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
