/*
 * Dialog button handler that calls the study activity's exitClass helper with the list position
 * stored when the dialog was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.MyStudyActivity;

public final class DeleteItemClickListener implements
		android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		MyStudyActivity.exitClass(activity, position);
	}

	public DeleteItemClickListener(final MyStudyActivity activity2,
			final int position) {
		this.activity = activity2;
		this.position = position;
	}

	final MyStudyActivity activity;
	private final int position;
}
