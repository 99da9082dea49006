/*
 * Dialog button listener for the student detail activity whose click does nothing, leaving any
 * closing to the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentInfoDetailActivity;

public final class StudentInfoDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final StudentInfoDetailActivity activity;

	public StudentInfoDismissListener(StudentInfoDetailActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {

	}
}
