/*
 * Plain holder for one layout and five text views, all public and filled in by the caller after
 * construction.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder {

	public ItemViewHolder() {
	}

	public LinearLayout layout;
	public TextView textView1;
	public TextView textView2;
	public TextView textView3;
	public TextView textView4;
	public TextView textView5;
}
