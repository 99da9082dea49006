/*
 * Holds one TextView reference that callers set and read directly.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
	public TextView text;
}
