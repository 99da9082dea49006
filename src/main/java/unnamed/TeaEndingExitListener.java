/*
 * Dialog button listener that finishes the TeaEndingActivity returned by the static getInstance_2,
 * which need not be the instance held in its field.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;

public final class TeaEndingExitListener implements
		DialogInterface.OnClickListener {
	final TeaEndingActivity activity;

	public TeaEndingExitListener(TeaEndingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		TeaEndingActivity.getInstance_2().finish();
	}
}
