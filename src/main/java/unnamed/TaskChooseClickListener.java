/*
 * Forwards a click to the parent's onNodeViewClick with the captured view and the label text view
 * from the captured holder.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.TaskChooseAdapter;

public final class TaskChooseClickListener implements View.OnClickListener {
    final TaskChooseAdapter adapter;
    private final TaskChooseViewHolder holder;
    private final View view;
    public TaskChooseClickListener(TaskChooseAdapter adapter, View view,
			TaskChooseViewHolder holder) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.holder = holder;
	}
	public void onClick(View v) {
		if (TaskChooseAdapter.getParentOf(this.adapter) != null) {
			// The holder's public label field is read at click time, so a label assigned after
			// construction is the one passed.
			TaskChooseAdapter.getParentOf(this.adapter).onNodeViewClick(this.view, this.holder.label);
		}
	}
}
