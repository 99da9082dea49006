/*
 * Dialog button listener for the note-create fragment that saves the note. If the title field is
 * empty, it first sets a title made of the fixed prefix plus the fragment's getStringTime value.
 * It then passes the fragment's save button to the fragment's own onClick, so the save runs with a
 * non-empty title.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;
import com.edu.lyphone.college.util.RegularUtil;

public final class NoteCreateConfirmListener implements DialogInterface.OnClickListener {
	final NoteCreateFragment fragment;

	public NoteCreateConfirmListener(NoteCreateFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (RegularUtil.isEmpty(NoteCreateFragment.getTitleEdit(fragment).getText())) {
			String inputTitle = "无标题笔记" + fragment.getStringTime();
			NoteCreateFragment.getTitleEdit(fragment).setText(inputTitle);
		}

		fragment.onClick(NoteCreateFragment.getSaveButton(fragment));

	}

}
