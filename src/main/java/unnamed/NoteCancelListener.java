/*
 * Dialog button listener holding a NoteListStudyFragment. onClick does nothing, so a press is left
 * to the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteListStudyFragment;

public final class NoteCancelListener implements DialogInterface.OnClickListener {
	final NoteListStudyFragment fragment;

	public NoteCancelListener(NoteListStudyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
