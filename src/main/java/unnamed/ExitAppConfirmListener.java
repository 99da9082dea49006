/*
 * Dialog button listener that clears the activity's hasAlertDialogShow flag and then ends the
 * whole app with CollegeApp.exit(1), whatever button index it is given.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

public final class ExitAppConfirmListener implements DialogInterface.OnClickListener {
	// 退出程序
	final AbstractTeacherActivity activity;
	
	public ExitAppConfirmListener(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int flag) {
		activity.hasAlertDialogShow = false;
		CollegeApp.getInstance().exit(1);
	}
}
