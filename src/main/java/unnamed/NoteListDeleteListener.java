/*
 * Deletes the notes selected in the list fragment. It copies the selected ids into a new list and,
 * only if that list is non-empty, puts it under "ids". The request is then sent as deleteNoteFile
 * through NetUtil.sendGetMessage with the fragment's handler, and the selection is cleared. Any
 * exception is swallowed.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.note.NoteListFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class NoteListDeleteListener implements DialogInterface.OnClickListener {
	final NoteListFragment fragment;

	public NoteListDeleteListener(NoteListFragment f) {
		fragment = f;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 删除方法
		try {
			JSONObject json = new JSONObject();
			List idList = new ArrayList();
			for (int i = 0; i < NoteListFragment.getSelectedIds(fragment).size(); i++) {
				idList.add(NoteListFragment.getSelectedIds(fragment).get(i));
			}
			// With nothing selected, no request is sent and clear() is not called.
			if (idList.size() > 0) {
				json.put("ids", idList);
				NetUtil.sendGetMessage(json, "deleteNoteFile",
						fragment.getHandler());
				NoteListFragment.getSelectedIds(fragment).clear();

			}
		} catch (Exception e) {
		}
	}
}
