/*
 * Plain holder for a list row's title, subtitle, icon and layout views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListItemViewHolder{
	public TextView title;
	public TextView subtitle;
	public ImageView icon;
	public LinearLayout layout;
	
}
