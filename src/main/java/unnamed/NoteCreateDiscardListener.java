/*
 * Dialog button listener that ignores the pressed button and calls toLastFragmentAction(null) on
 * the object getParentOf returns for the note-create fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;

public final class NoteCreateDiscardListener implements DialogInterface.OnClickListener {
	final NoteCreateFragment fragment;

	public NoteCreateDiscardListener(NoteCreateFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NoteCreateFragment.getParentOf(fragment).toLastFragmentAction(null);
	}
}
