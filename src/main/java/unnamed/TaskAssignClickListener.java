/*
 * Forwards a click to the parent's onNodeViewClick, passing the view captured at construction as
 * both arguments; clicks do nothing when getParentOf returns null.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.TaskAssignAdapter;

public final class TaskAssignClickListener implements View.OnClickListener {
    final TaskAssignAdapter adapter;
    private final View view;
    public TaskAssignClickListener(TaskAssignAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (TaskAssignAdapter.getParentOf(this.adapter) != null) {
			TaskAssignAdapter.getParentOf(this.adapter).onNodeViewClick(this.view, this.view);
		}
	}
}
