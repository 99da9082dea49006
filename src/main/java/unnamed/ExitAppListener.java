/*
 * On any dialog button, clears hasAlertDialogShow on the activity and shuts the app down with
 * CollegeApp.exit(1). It stores nothing else first.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

public final class ExitAppListener implements DialogInterface.OnClickListener {
	// 退出程序
	final AbstractTeacherActivity activity;
	
	public ExitAppListener(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int flag) {
		activity.hasAlertDialogShow = false;
		CollegeApp.getInstance().exit(1);
	}
}
