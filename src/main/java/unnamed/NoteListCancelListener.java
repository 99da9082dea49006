/*
 * Dialog button listener for the note list whose click does nothing, leaving any closing to the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteListFragment;

public final class NoteListCancelListener implements DialogInterface.OnClickListener {
	final NoteListFragment fragment;

	public NoteListCancelListener(NoteListFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
