/*
 * Uploads the file at path to cloud storage, then registers it with the server. On success it
 * builds a request holding the activity's id and one file entry (name, savePath, space) taken from
 * the upload result. It sends that request either as addCoursewareLessonFile with type "file" or
 * as addClassroomFileOrUrl with type "document". Each failure path closes and clears the
 * activity's progress dialog; the sending path leaves the dialog untouched here.
 */
package unnamed;

import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LessonDetailUploadRunnable implements Runnable {
	final LessonDetailActivity activity;
	private final String path;

	public LessonDetailUploadRunnable(LessonDetailActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public final void run() {
		// The upload uses the NETDISK cloud type. The response carries errorCode and an optional
		// result, or is null.
		JSONObject response = ClientSocketUtil.uploadImgToCloud(this.path, false, null,
				ClientSocketUtil.CLOUD_UPLOAD_TYPE_NETDISK);
		// A null response or a non-zero errorCode closes any progress dialog.
		if (response == null) {
			if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
				LessonDetailActivity.getProgressDialog(this.activity).dismiss();
				LessonDetailActivity.clearProgressDialog(this.activity);
			}
		} else
			try {
				if (response.getInt("errorCode") == 0) {
					// errorCode 0 with no result gives nothing to register, so it is treated like
					// a failure.
					if (!response.has("result")) {
						if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
							LessonDetailActivity.getProgressDialog(this.activity).dismiss();
							LessonDetailActivity.clearProgressDialog(this.activity);
						}
					} else {
						JSONObject result = response.getJSONObject("result");
						JSONObject request = new JSONObject();
						// pId ties the uploaded file to the id held by the activity.
						request.put("pId", LessonDetailActivity.getSelfId(this.activity));
						JSONArray files = new JSONArray();
						JSONObject file = new JSONObject();
						file.put("name", result.getString("name"));
						file.put("savePath", result.getString("savePath"));
						file.put("space", result.getInt("space"));
						// The files array always holds exactly one entry, at index 0.
						files.put(0, file);
						request.put("files", files);
						// getIsTask chooses both the request method and the type value sent with
						// it.
						if (LessonDetailActivity.getIsTask(this.activity)) {
							request.put("type", "file");
							NetUtil.sendGetMessage(request, "addCoursewareLessonFile", this.activity.getHandler());
						} else {
							request.put("type", "document");
							NetUtil.sendGetMessage(request, "addClassroomFileOrUrl", this.activity.getHandler());
						}
					}
				} else if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
					LessonDetailActivity.getProgressDialog(this.activity).dismiss();
					LessonDetailActivity.clearProgressDialog(this.activity);
				}
			} catch (Exception e) {
				// A result missing name, savePath or space, or with space that is not an int,
				// lands here and also closes the dialog.
				if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
					LessonDetailActivity.getProgressDialog(this.activity).dismiss();
					LessonDetailActivity.clearProgressDialog(this.activity);
				}
			}
	}
}
