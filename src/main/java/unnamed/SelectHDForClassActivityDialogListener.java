/*
 * Dialog button listener holding a SelectHDForClassActivity; its onClick does nothing, so the
 * button adds no action of its own to the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassActivity;

public final class SelectHDForClassActivityDialogListener implements
		DialogInterface.OnClickListener {
	final SelectHDForClassActivity activity;

	public SelectHDForClassActivityDialogListener(SelectHDForClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
