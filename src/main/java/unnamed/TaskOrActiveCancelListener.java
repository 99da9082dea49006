/*
 * Dialog button listener for the task-or-active fragment whose click does nothing, leaving any
 * closing to the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskOrActiveFragment;

public final class TaskOrActiveCancelListener implements
		DialogInterface.OnClickListener {
	final TaskOrActiveFragment fragment;

	public TaskOrActiveCancelListener(TaskOrActiveFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
