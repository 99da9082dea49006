/*
 * Dialog button listener that saves the note being created. An empty title field is first filled
 * with the fixed prefix plus getStringTime. Then the fragment's save button is handed to the
 * fragment's onClick, which performs the save.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;
import com.edu.lyphone.college.util.RegularUtil;

public final class NoteCreateSaveListener implements DialogInterface.OnClickListener {
	final NoteCreateFragment fragment;

	public NoteCreateSaveListener(NoteCreateFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (RegularUtil.isEmpty(NoteCreateFragment.getTitleEdit(fragment).getText())) {
			String inputTitle = "无标题笔记" + fragment.getStringTime();
			NoteCreateFragment.getTitleEdit(fragment).setText(inputTitle);
		}

		fragment.onClick(NoteCreateFragment.getSaveButton(fragment));
	}
}
