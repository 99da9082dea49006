/*
 * Dialog key listener that consumes the search key by returning true and leaves other keys to
 * default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 搜索键屏蔽
 */
public final class SearchKeyBlocker implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return false;
	}
}
