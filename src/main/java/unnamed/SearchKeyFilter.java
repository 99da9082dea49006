/*
 * Consumes the search key in a dialog by returning true; every other key returns false and passes
 * on.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 屏蔽搜索键
 */
public final class SearchKeyFilter implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return false;
	}
}
