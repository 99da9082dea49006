/*
 * Deletes the note shown in the view fragment. It wraps the note's id in a one-element list under
 * "ids" and sends it as deleteNoteFile through NetUtil.sendGetMessage with the fragment's handler.
 * Exceptions are swallowed.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteViewFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class NoteViewDeleteListener implements DialogInterface.OnClickListener {
	final NoteViewFragment fragment;

	public NoteViewDeleteListener(NoteViewFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 删除方法
		try {
			JSONObject json = new JSONObject();
			List idList = new ArrayList();
			// There is no empty or null check here, so the single id is always put in the request.
			idList.add(NoteViewFragment.getNoteId(fragment));
			json.put("ids", idList);
			NetUtil.sendGetMessage(json, "deleteNoteFile", fragment.getHandler());
		} catch (Exception e) {
		}
	}
}
