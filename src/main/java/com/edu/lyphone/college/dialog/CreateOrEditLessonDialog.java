/*
 * Shows a dialog that takes a lesson name and either creates a lesson under a courseware or
 * renames an existing lesson, depending on the isCreate flag fixed at construction. Confirm
 * validates the input and calls submit, which shows a progress dialog and sends the request
 * through NetUtil with this dialog's handler. The reply reaches handleMessage, which hides the
 * progress dialog and, when either method reports errorCode 0, closes the dialog and asks the
 * activity to refresh. errView and progressDialog are inherited fields shared by these steps.
 */
package com.edu.lyphone.college.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareLessonActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

/**
 * 课时编辑对话框
 */
public class CreateOrEditLessonDialog extends BaseDialog {
	WindowManager windowManager;
	private CoursewareLessonActivity activity;
	// 按钮
	private Button cancelButton;
	private Button confirmButton;
	private TextView titleView;
	private EditText nameInput;
	private boolean isCreate;
	private int coursewareId;
	private int lessonId;
	private String originalName;

	/**
	 * Stores the mode and ids that onCreate and submit read later; coursewareId is used only when
	 * creating, while lessonId and originalName are used only when editing.
	 */
	public CreateOrEditLessonDialog(CoursewareLessonActivity activity,
									boolean isCreate, int coursewareId, int lessonId,
									String originalName) {
		this(activity, 0);
		this.isCreate = isCreate;
		this.coursewareId = coursewareId;
		this.lessonId = lessonId;
		this.originalName = originalName;
	}

	public CreateOrEditLessonDialog(CoursewareLessonActivity activity,
									int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_create_or_edit_lesson);
		window.setGravity(Gravity.CENTER);

		/* 各个组件 */
		errView = (TextView) findViewById(R.id.errorView);
		titleView = (TextView) findViewById(R.id.titleView);
		nameInput = (EditText) findViewById(R.id.lessonNameView);
		confirmButton = (Button) findViewById(R.id.okBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		setCanceledOnTouchOutside(false);
		windowManager = window.getWindowManager();
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		// Width is 85% of the screen width, so a 1080 px wide display gives a 918 px dialog.
		window.setLayout((int) (size.x * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

		// In create mode the input starts empty and the layout's own title text is kept.
		if (!isCreate) {
			/* 填充编辑信息*/
			nameInput.setText(originalName);
			titleView.setText(R.string.lesson_edit);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			errView.setVisibility(View.GONE);
			String errStr = null;
			// Whatever RegularUtil.isEmpty rejects shows the error text and sends nothing.
			if (RegularUtil.isEmpty(nameInput.getText())) {
				errStr = activity.getResources().getString(R.string.lesson_name_null);
			}
			if (errStr != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(errStr);
			} else {
				// The trimmed text is what gets compared and sent, so "  Unit 1 " matches an
				// original name of "Unit 1".
				String name = nameInput.getText().toString().trim();
				if (isCreate) {
					// 创建信息
					submit(name);
				} else {
					// 编辑信息，名称有变化时才提交
					if (!name.equals(originalName)) {
						// String.equals is case-sensitive, so changing only the letter case still
						// sends a request.
						submit(name);
					} else {
						dismiss();
					}
				}
				// The dialog stays open until a successful reply arrives.
				// An unchanged name in edit mode just closes it.
			}
		} else if (v == cancelButton) {
			dismiss();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The progress dialog is hidden on every message, before any filtering, so a failed or
		// unrelated reply also removes it.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The reply is examined only when the base handler returns true; either way this method
		// returns false.
		if (super.handleMessage(msg)) {
			/**
			 * 网络数据返回处理
			 */
			switch (msg.what) {
				case 0xFF000002:
					if (msg.obj != null && msg.obj instanceof JSONObject) {
						JSONObject json = (JSONObject) msg.obj;
						try {
							if (json.has("method")) {
								String method = json.getString("method");
								if (method
										.equals("addCoursewareLessonFile")
										|| method
										.equals("renameCoursewareFile")) {
									// A missing or nonzero errorCode leaves the dialog open with
									// the typed name, so the user can confirm again.
									if (json.has("errorCode")
											&& json.getInt("errorCode") == 0) {
										/* 发送成功 */
										dismiss();
										// The dialog is dismissed before the activity reloads its
										// data.
										activity.refreshData();
									}
								}
							}
						} catch (Exception e) {
							Log.e("err", e.getMessage());
						}
					}
					break;
			}
		}
		return false;
	}

	/**
	 * 提交新建或编辑请求
	 */
	private void submit(String name) {
		// Any exception while building or sending the request is caught and dropped without a
		// message.
		try {
			progressDialog = CProgressDialog
					.createDialog(getContext());
			progressDialog.show();
			JSONObject params = new JSONObject();
			// Edit mode is the default and sends id and name; create mode switches the method and
			// sends type "lesson", pId -1, the courseware id and the name.
			String method = "renameCoursewareFile";
			if (isCreate) {
				method = "addCoursewareLessonFile";
				params.put("type", "lesson");
				params.put("pId", -1);
				params.put("coursewareId", coursewareId);
				params.put("name", name);
			} else {
				params.put("id", lessonId);
				params.put("name", name);
			}
			// The handler from getHandler is the one that receives the reply.
			NetUtil.sendGetMessage(params, method,
					getHandler());
		} catch (Exception e) {
		}
	}
}
