/*
 * OK listener for the server version text dialog (code 5). It does nothing beyond the dialog's own
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

final class ServerVersionTextDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	ServerVersionTextDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
