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

	public CoursewareClassDeleteListener(ClassManagerActivity paramClassManagerActivity, View paramView) {
		this.activity = paramClassManagerActivity;
		this.view = paramView;
	}

	/**
	 * Deletes the class stored in the clicked view's tag. When no tag is present, no request is
	 * sent.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		try {
			CoursewareClassInfo localCoursewareClassInfo = (CoursewareClassInfo) this.view.getTag(R.id.TAG_KEY_MAP);
			if (localCoursewareClassInfo == null)
				return;
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put("id", localCoursewareClassInfo.getId());
			NetUtil.sendGetMessage(localJSONObject, "deleteCoursewareClass", this.activity
					.getHandler());
			return;
		} catch (Exception localException) {
		}
	}
}
