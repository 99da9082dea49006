/*
 * Confirm listener that deletes a courseware class. It reads the CoursewareClassInfo tagged on a
 * view and sends a deleteCoursewareClass request with that id, with the reply going to the
 * activity's handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassManagerActivity;
import com.edu.lyphone.college.util.NetUtil;

import org.json.JSONObject;

public final class CoursewareClassDeleteListener implements DialogInterface.OnClickListener {
	final ClassManagerActivity activity;
	private final View view;

	public CoursewareClassDeleteListener(ClassManagerActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Any exception is caught and dropped, so no request goes out; a tag of another type is
		// one example.
		try {
			CoursewareClassInfo classInfo = (CoursewareClassInfo) this.view.getTag(R.id.TAG_KEY_MAP);
			// No tag under TAG_KEY_MAP means there is nothing to delete.
			if (classInfo == null)
				return;
			JSONObject json = new JSONObject();
			json.put("id", classInfo.getId());
			NetUtil.sendGetMessage(json, "deleteCoursewareClass", this.activity
					.getHandler());
			return;
		} catch (Exception e) {
		}
	}
}
