/*
 * Does the same as LogoutAndExitListener: it clears hasAlertDialogShow and resets the stored
 * loginTime, loginType, loginIP and noWeb values. The difference is the last step, which calls the
 * activity's own exit() instead of ending the whole app.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	// 退出确认框
	final AbstractTeacherActivity activity;
	
	public LogoutConfirmListener(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int flag) {
		activity.hasAlertDialogShow = false;
		ClientSocketUtil.putString("loginTime", "0");
		ClientSocketUtil.putString("loginType", ""); //清除登录类型
		ClientSocketUtil.putString("loginIP", ""); //清除登录IP
		ClientSocketUtil.putString("noWeb", "false");
		activity.exit();
	}
}
