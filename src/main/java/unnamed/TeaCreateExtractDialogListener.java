/*
 * Dialog button listener bound to a TeaCreateExtractActivity; its onClick is empty, so the button
 * adds no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateExtractActivity;

public final class TeaCreateExtractDialogListener implements
		DialogInterface.OnClickListener {
	final TeaCreateExtractActivity activity;

	public TeaCreateExtractDialogListener(TeaCreateExtractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
