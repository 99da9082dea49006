/*
 * Dialog button listener that submits the edited note. An empty title field is first set to the
 * fixed prefix plus getStringTime. Then the fragment's submit view is handed to its onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteEditFragment;
import com.edu.lyphone.college.util.RegularUtil;

public final class NoteEditSaveListener implements DialogInterface.OnClickListener {
	final NoteEditFragment fragment;

	public NoteEditSaveListener(NoteEditFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (RegularUtil.isEmpty(NoteEditFragment.getTitleFrom(fragment).getText())) {
			String input = "无标题笔记" + fragment.getStringTime();
			NoteEditFragment.getTitleFrom(fragment).setText(input);
		}

		fragment.onClick(NoteEditFragment.getSubmitViewOf(fragment));
	}
}
