/*
 * Called when a drag in the draggable list ends. It triggers
 * TaskOrActiveSortActivity.sendMoveRequest for the activity, so the request is sent once per
 * finished drag rather than per step.
 */
package unnamed;

import com.edu.lyphone.college.tools.DraggableListView.OnChangeEndListener;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.sort.TaskOrActiveSortActivity;

public final class TaskOrActiveSortChangeEndListener implements
		OnChangeEndListener {
	final TaskOrActiveSortActivity activity;

	public TaskOrActiveSortChangeEndListener(TaskOrActiveSortActivity a) {
		activity = a;
	}

	@Override
	public void onChangeEnd() {
		TaskOrActiveSortActivity.sendMoveRequest(activity);
	}
}
