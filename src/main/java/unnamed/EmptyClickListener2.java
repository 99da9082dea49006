package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

public final class EmptyClickListener2 implements DialogInterface.OnClickListener {
	// 空白
	final AbstractTeacherActivity activity;
	
	public EmptyClickListener2(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int flag) {
	}
}
