package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskOrActiveFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.json.JSONObject;

/**
 * Confirm button that deletes the courseware item tagged on the given view.
 */
public final class TaskOrActiveDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final TaskOrActiveFragment fragment;
	private final View view;

	public TaskOrActiveDeleteConfirmListener(TaskOrActiveFragment f, View v) {
		fragment = f;
		view = v;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 删除方法
		try {
			// No request is sent when the view carries no info tag.
			TaskOrAcitveInfo info = (TaskOrAcitveInfo) view
					.getTag(R.id.TAG_KEY_MAP);
			if (info != null){
				JSONObject json = new JSONObject();
				// The single id goes in a one-element array, the same form a multi-item delete
				// uses.
				json.put("ids",
						ClientSocketUtil.toJson(new int[] { info.getId() }));
				NetUtil.sendGetMessage(json, "deleteCoursewareFile", fragment.getHandler());
			}
		} catch (Exception e) {
		}
	}
}
