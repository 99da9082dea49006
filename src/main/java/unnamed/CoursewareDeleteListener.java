/*
 * Confirm listener that deletes one courseware file. It sends a deleteCoursewareFile request whose
 * "ids" field is the stored map's id, wrapped in a one-element int array and serialized by
 * ClientSocketUtil.toJson.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareLessonActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.Map;

import org.json.JSONObject;

public final class CoursewareDeleteListener implements DialogInterface.OnClickListener {
	final CoursewareLessonActivity activity;
	private final Map map;

	public CoursewareDeleteListener(CoursewareLessonActivity activity, Map map) {
		this.activity = activity;
		this.map = map;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			if (this.map == null)
				return;
			JSONObject json = new JSONObject();
			// The "id" entry must be an Integer; a missing or differently typed value throws, and
			// the catch drops the request.
			json.put("ids", ClientSocketUtil.toJson(new int[] { ((Integer) this.map.get("id")).intValue() }));
			NetUtil.sendGetMessage(json, "deleteCoursewareFile", this.activity.getHandler());
			return;
		} catch (Exception e) {
		}
	}
}
