/*
 * Dialog button listener that calls delMember on StudentInfoDetailActivity, using the group and
 * child positions captured when the listener was made.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentInfoDetailActivity;

public final class StudentInfoDetailDeleteListener implements DialogInterface.OnClickListener {
	final StudentInfoDetailActivity activity;
	private final int position;
	private final int childPosition;

	public StudentInfoDetailDeleteListener(StudentInfoDetailActivity activity,
			int position, int childPosition)
	{
		this.activity = activity;
		this.position = position;
		this.childPosition = childPosition;
	}

	/**
	 * The stored positions must still match the intended member at press time, because they are
	 * not looked up again.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.delMember(this.position, this.childPosition);
	}
}
