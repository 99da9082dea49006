/*
 * Confirm listener that deletes a courseware. The view's TAG_KEY_MAP tag is a Map, and its "id"
 * entry is sent in a deleteCourseware request to the fragment's handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myTeach.MyCreateOrTutorFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.Map;

import org.json.JSONObject;

public final class CoursewareDeleteConfirmListener implements DialogInterface.OnClickListener {
	final MyCreateOrTutorFragment fragment;
	private final View view;

	public CoursewareDeleteConfirmListener(MyCreateOrTutorFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			// A missing tag ends the click quietly. A tag that is not a Map, or any error while
			// building or sending, is caught and dropped.
			Map map = (Map) this.view.getTag(R.id.TAG_KEY_MAP);
			if (map == null)
				return;
			JSONObject json = new JSONObject();
			json.put("id", map.get("id"));
			NetUtil.sendGetMessage(json, "deleteCourseware", this.fragment.getHandler());
			return;
		} catch (Exception e) {
		}
	}
}
