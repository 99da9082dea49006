/*
 * Asks the adapter to show its popup window with the anchor and content views captured at
 * construction; the clicked view itself is not passed on.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.TaskOrActiveAdapter;

public final class TaskOrActivePopupClickListener implements View.OnClickListener {
    final TaskOrActiveAdapter adapter;
    private final View anchorView;
    private final View contentView;
    public TaskOrActivePopupClickListener(TaskOrActiveAdapter adapter,
			View anchorView, View contentView) {
		super();
		this.adapter = adapter;
		this.anchorView = anchorView;
		this.contentView = contentView;
	}
	public void onClick(View view) {
		this.adapter.showPopupWindow(this.anchorView, this.contentView);
    }
}
