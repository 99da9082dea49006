/*
 * OK listener for the unsupported-app dialog (code 8). onClick is empty, so tapping only
 * dismisses.
 */
package unnamed;

import android.content.DialogInterface;

final class UnsupportedAppDialogListener implements DialogInterface.OnClickListener {
	final LoginMessageHandler handler;
	
	UnsupportedAppDialogListener(LoginMessageHandler handler) {
		this.handler=handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
