/*
 * OK listener for the server version dialog (code 3). onClick is empty, so OK just dismisses.
 */
package unnamed;

import android.content.DialogInterface;

final class ServerVersionDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	ServerVersionDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
