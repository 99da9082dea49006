/*
 * Plain field holder for two image views and three text views, with no behaviour.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class StudyCoursewareViewHolder {
	public ImageView iconView;
	public ImageView thumbView;
	public TextView nameView;
	public TextView timeView;
	public TextView countView;
}
