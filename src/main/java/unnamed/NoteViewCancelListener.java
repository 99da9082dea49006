/*
 * Dialog button listener for the note view whose click does nothing, leaving any closing to the
 * dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteViewFragment;

public final class NoteViewCancelListener implements DialogInterface.OnClickListener {
	final NoteViewFragment fragment;

	public NoteViewCancelListener(NoteViewFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
