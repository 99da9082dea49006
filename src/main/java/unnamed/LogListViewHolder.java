/*
 * Plain holder for a log list row's icon, title and layout views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LogListViewHolder{
	public ImageView icon;
	public TextView title;
	public LinearLayout layout;
}
