/*
 * Dialog button listener that submits the edited note. If the title field is empty, it is first
 * set to the fixed prefix plus getStringTime. Then the fragment's submit view is passed to the
 * fragment's own onClick, which does the submit.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteEditFragment;
import com.edu.lyphone.college.util.RegularUtil;

public final class NoteEditConfirmListener implements DialogInterface.OnClickListener {
	final NoteEditFragment fragment;

	public NoteEditConfirmListener(NoteEditFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (RegularUtil.isEmpty(NoteEditFragment.getTitleFrom(fragment).getText())) {
			String input = "无标题笔记" + fragment.getStringTime();
			NoteEditFragment.getTitleFrom(fragment).setText(input);
		}

		fragment.onClick(NoteEditFragment.getSubmitViewOf(fragment));

	}

}
