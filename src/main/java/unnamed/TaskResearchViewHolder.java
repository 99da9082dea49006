/*
 * Holds an icon view and a label view along with the adapter passed in; only the adapter reference
 * is final.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.ui.adapter.TaskResearchAdapter;

public final class TaskResearchViewHolder {
	public ImageView icon;
	public TextView label;
	final TaskResearchAdapter adapter;
	public TaskResearchViewHolder(TaskResearchAdapter adapter, ImageView icon,
			TextView label) {
		super();
		this.adapter = adapter;
		this.icon = icon;
		this.label = label;
	}
}
