package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

public final class TeacherAlertOkListener implements DialogInterface.OnClickListener {
	// 空白
	final AbstractTeacherActivity activity;
	
	public TeacherAlertOkListener(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int flag) {
	}
}
