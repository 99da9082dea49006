package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myStudy.note.NoteListStudyFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.List;

import org.json.JSONObject;

public final class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
	final NoteListStudyFragment fragment;

	public NoteDeleteConfirmListener(NoteListStudyFragment paramNoteListStudyFragment) {
		this.fragment = paramNoteListStudyFragment;
	}

	/**
	 * Confirm button: sends the ids of the selected notes for deletion, and the fragment's handler
	 * receives the reply.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		try {
			JSONObject localJSONObject = new JSONObject();
			List localList = NoteListStudyFragment.collectSelectedIds(this.fragment);
			// Nothing is sent when no note is selected.
			if ((localList == null) || (localList.size() <= 0))
				return;
			localJSONObject.put("ids", localList);
			NetUtil.sendGetMessage(localJSONObject, "deleteNoteFile", this.fragment.getHandler());
			return;
		} catch (Exception localException) {
		}
	}
}
