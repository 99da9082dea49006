/*
 * Holds an icon view and a label view along with the adapter passed in; the two views are public
 * and may be reassigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.ui.adapter.TaskChooseAdapter;

public final class TaskChooseViewHolder {
	public ImageView icon;
	public TextView label;
	final TaskChooseAdapter adapter;
    public TaskChooseViewHolder(TaskChooseAdapter adapter,
			ImageView icon, TextView label) {
		super();
		this.adapter = adapter;
		this.label = label;
		this.icon = icon;
	}
}
