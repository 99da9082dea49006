/*
 * Plain field holder for two layouts, two image views and three text views, with no behaviour of
 * its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ReviewListViewHolder {
	public LinearLayout contentLayout;
	public LinearLayout footerLayout;
	public ImageView avatarView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView statusView;
	public ImageView thumbnailView;
}
