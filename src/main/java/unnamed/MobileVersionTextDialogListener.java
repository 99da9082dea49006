/*
 * OK listener for the version text dialog (code 6). Its onClick does nothing, so OK only
 * dismisses.
 */
package unnamed;

import android.content.DialogInterface;

final class MobileVersionTextDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	MobileVersionTextDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
