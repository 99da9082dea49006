/*
 * OK listener for the mobile version dialog (code 4). Its onClick is empty, so tapping only
 * dismisses.
 */
package unnamed;

import android.content.DialogInterface;

final class MobileVersionDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	MobileVersionDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
