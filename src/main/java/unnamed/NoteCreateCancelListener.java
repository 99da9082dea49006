/*
 * Dialog button listener that ignores which button was pressed and calls
 * toLastFragmentAction(null) on the object getParentOf returns for the note-create fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;

public final class NoteCreateCancelListener implements DialogInterface.OnClickListener {
	final NoteCreateFragment fragment;

	public NoteCreateCancelListener(NoteCreateFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
		NoteCreateFragment.getParentOf(fragment).toLastFragmentAction(null);
	}

}
