package unnamed;

import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LessonDetailUploadRunnable implements Runnable {
	final LessonDetailActivity activity;
	private final String path;

	public LessonDetailUploadRunnable(LessonDetailActivity paramLessonDetailActivity, String paramString) {
		this.activity = paramLessonDetailActivity;
		this.path = paramString;
	}

	/**
	 * Uploads the file at path to the net disk, then registers the uploaded file with the lesson
	 * or the classroom.
	 */
	public final void run() {
		JSONObject localJSONObject = ClientSocketUtil.uploadImgToCloud(this.path, false, null,
				ClientSocketUtil.CLOUD_UPLOAD_TYPE_NETDISK);
		// A null response or a non-zero errorCode closes any progress dialog.
		if (localJSONObject == null) {
			if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
				LessonDetailActivity.getProgressDialog(this.activity).dismiss();
				LessonDetailActivity.clearProgressDialog(this.activity);
			}
		} else
			try {
				if (localJSONObject.getInt("errorCode") == 0) {
					// Success without a result only closes the progress dialog.
					if (!localJSONObject.has("result")) {
						if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
							LessonDetailActivity.getProgressDialog(this.activity).dismiss();
							LessonDetailActivity.clearProgressDialog(this.activity);
						}
					} else {
						JSONObject localJSONObject1 = localJSONObject.getJSONObject("result");
						JSONObject localJSONObject2 = new JSONObject();
						localJSONObject2.put("pId", LessonDetailActivity.getSelfId(this.activity));
						JSONArray localJSONArray = new JSONArray();
						JSONObject localJSONObject3 = new JSONObject();
						localJSONObject3.put("name", localJSONObject1.getString("name"));
						localJSONObject3.put("savePath", localJSONObject1.getString("savePath"));
						localJSONObject3.put("space", localJSONObject1.getInt("space"));
						// The request always carries exactly one file entry.
						localJSONArray.put(0, localJSONObject3);
						localJSONObject2.put("files", localJSONArray);
						// Task lessons add the file as a "file"; otherwise it goes to the
						// classroom as a "document".
						if (LessonDetailActivity.getIsTask(this.activity)) {
							localJSONObject2.put("type", "file");
							NetUtil.sendGetMessage(localJSONObject2, "addCoursewareLessonFile", this.activity.getHandler());
						} else {
							localJSONObject2.put("type", "document");
							NetUtil.sendGetMessage(localJSONObject2, "addClassroomFileOrUrl", this.activity.getHandler());
						}
					}
				} else if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
					LessonDetailActivity.getProgressDialog(this.activity).dismiss();
					LessonDetailActivity.clearProgressDialog(this.activity);
				}
			} catch (Exception localException) {
				// Any failure while reading the result or building the request closes the progress
				// dialog.
				if (LessonDetailActivity.getProgressDialog(this.activity) != null) {
					LessonDetailActivity.getProgressDialog(this.activity).dismiss();
					LessonDetailActivity.clearProgressDialog(this.activity);
				}
			}
	}
}
