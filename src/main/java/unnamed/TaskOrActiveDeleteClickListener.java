/*
 * Closes the adapter's popup window, then hands the view and layout captured at construction to
 * the parent's onNodeViewClick when a parent exists.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.TaskOrActiveAdapter;

public final class TaskOrActiveDeleteClickListener implements View.OnClickListener {
    final TaskOrActiveAdapter adapter;
    private final View view;
    private final LinearLayout layout;
    public TaskOrActiveDeleteClickListener(TaskOrActiveAdapter adapter,
			View view, LinearLayout layout) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.layout = layout;
	}
	@Override
	public void onClick(View view) {
		// Dismissal runs whether or not a parent is set. The parameter view shadows the field, so
		// this.view is the captured one.
		TaskOrActiveAdapter.getPopupWindowOf(this.adapter).dismiss();
		if (TaskOrActiveAdapter.getParentOf(this.adapter) != null) {
			TaskOrActiveAdapter.getParentOf(this.adapter).onNodeViewClick(this.view, this.layout);
		}
	}
}
