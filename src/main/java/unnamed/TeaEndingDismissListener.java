/*
 * Dialog button listener holding a TeaEndingActivity; its onClick does nothing, leaving the
 * activity and its state as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;

public final class TeaEndingDismissListener implements
		DialogInterface.OnClickListener {
	final TeaEndingActivity activity;

	public TeaEndingDismissListener(TeaEndingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
