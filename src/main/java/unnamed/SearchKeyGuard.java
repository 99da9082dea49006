/*
 * Returns true only for the search key, so the dialog swallows it and handles other keys normally.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 搜索键保护
 */
public final class SearchKeyGuard implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return false;
	}

}
