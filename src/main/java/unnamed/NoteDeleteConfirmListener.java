/*
 * Confirm listener that deletes the notes selected in NoteListStudyFragment, sending all their ids
 * in one deleteNoteFile request to the fragment's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteListStudyFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.List;

import org.json.JSONObject;

public final class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
	final NoteListStudyFragment fragment;

	public NoteDeleteConfirmListener(NoteListStudyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			JSONObject json = new JSONObject();
			List ids = NoteListStudyFragment.collectSelectedIds(this.fragment);
			// A null or empty selection sends nothing. Exceptions while building or sending are
			// caught and dropped.
			if ((ids == null) || (ids.size() <= 0))
				return;
			json.put("ids", ids);
			NetUtil.sendGetMessage(json, "deleteNoteFile", this.fragment.getHandler());
			return;
		} catch (Exception e) {
		}
	}
}
