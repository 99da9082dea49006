/*
 * Applies each drag step to the list shared with the sort activity's adapter. It records in the
 * activity the first source position of a drag and the latest target. It then moves the item from
 * `from` to `to` with adjacent swaps and tells the adapter to refresh.
 */
package unnamed;

import com.edu.lyphone.college.tools.DraggableListView.OnChanageListener;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.sort.TaskOrActiveSortActivity;

import java.util.Collections;
import java.util.List;

public final class TaskOrActiveSortChangeListener implements
		OnChanageListener {
	final TaskOrActiveSortActivity activity;
	private final List taskOrActives;

	public TaskOrActiveSortChangeListener(TaskOrActiveSortActivity a, List tO) {
		activity = a;
		taskOrActives = tO;
	}

	@Override
	public void onChange(int from, int to) {
		// -1 marks that no source has been recorded, so only the first step of a drag stores its
		// from; later steps only update to.
		if (TaskOrActiveSortActivity.getFromPosition(activity) == -1) {
			TaskOrActiveSortActivity.setFromPosition(activity, from);
		}
		TaskOrActiveSortActivity.setToPosition(activity, to);
		// Adjacent swaps move one item and shift the items in between. For example, from 1 to 3 on
		// [a,b,c,d] gives [a,c,d,b]. Equal positions change nothing.
		if (from < to) {
			for (int i = from; i < to; i++) {
				Collections.swap(taskOrActives, i, i + 1);
			}
		} else if (from > to) {
			for (int i = from; i > to; i--) {
				Collections.swap(taskOrActives, i, i - 1);
			}
		}
		TaskOrActiveSortActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
