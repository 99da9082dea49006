/*
 * Forwards a click to the parent's onNodeViewClick with the view and layout captured at
 * construction, ignoring the clicked view; nothing happens when getParentOf returns null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TaskOrActiveAdapter;

public final class TaskOrActiveBodyClickListener implements View.OnClickListener {
    final TaskOrActiveAdapter adapter;
    private final View view;
    private final LinearLayout layout;
    public TaskOrActiveBodyClickListener(TaskOrActiveAdapter adapter,
			View view, LinearLayout layout) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}
	@Override
	public void onClick(View view) {
		if (TaskOrActiveAdapter.getParentOf(this.adapter) != null) {
			TaskOrActiveAdapter.getParentOf(this.adapter).onNodeViewClick(this.view, this.layout);
		}
	}
}
