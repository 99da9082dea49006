package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentInfoDetailActivity;

public final class StudentInfoDetailDeleteListener implements DialogInterface.OnClickListener {
	final StudentInfoDetailActivity activity;
	private final int position;
	private final int childPosition;

	public StudentInfoDetailDeleteListener(StudentInfoDetailActivity paramStudentInfoDetailActivity,
			int paramInt1, int paramInt2)
	{
		this.activity = paramStudentInfoDetailActivity;
		this.position = paramInt1;
		this.childPosition = paramInt2;
	}

	/**
	 * Removes the member at the position and child position fixed when the dialog was built, not
	 * where the list stands now.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.delMember(this.position, this.childPosition);
	}
}
