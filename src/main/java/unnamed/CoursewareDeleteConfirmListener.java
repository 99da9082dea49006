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

	public CoursewareDeleteConfirmListener(MyCreateOrTutorFragment paramMyCreateOrTutorFragment, View paramView) {
		this.fragment = paramMyCreateOrTutorFragment;
		this.view = paramView;
	}

	/**
	 * Deletes the courseware whose Map is stored in the clicked view's tag. When no tag is
	 * present, no request is sent.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		try {
			Map localMap = (Map) this.view.getTag(R.id.TAG_KEY_MAP);
			if (localMap == null)
				return;
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put("id", localMap.get("id"));
			NetUtil.sendGetMessage(localJSONObject, "deleteCourseware", this.fragment.getHandler());
			return;
		} catch (Exception localException) {
		}
	}
}
