/*
 * Dialog button listener that ignores every press.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoopClickListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
