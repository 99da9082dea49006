/*
 * Dialog button listener that ignores the pressed button and calls toLastFragmentAction(null) on
 * the object getParentFrom returns for the note-edit fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteEditFragment;

public final class NoteEditDiscardListener implements DialogInterface.OnClickListener {
	final NoteEditFragment fragment;

	public NoteEditDiscardListener(NoteEditFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
		NoteEditFragment.getParentFrom(fragment).toLastFragmentAction(null);
	}
}
