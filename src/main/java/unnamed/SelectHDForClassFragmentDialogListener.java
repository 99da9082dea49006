/*
 * Dialog button listener holding a SelectHDForClassFragment; its onClick does nothing, so the
 * button adds no action of its own to the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassFragment;

public final class SelectHDForClassFragmentDialogListener implements
		DialogInterface.OnClickListener {
	final SelectHDForClassFragment fragment;

	public SelectHDForClassFragmentDialogListener(SelectHDForClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
