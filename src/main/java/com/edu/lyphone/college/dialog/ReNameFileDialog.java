/*
 * Renames a file shown in a lesson detail screen while keeping its extension, sending
 * renameCoursewareFile or renameClassroomInteractFile depending on isCoursewareFile. The current
 * name is taken from fileName starting two characters after its first colon, and a request is sent
 * only when the typed name differs from it. The reply reaches handleMessage, which hides the
 * progress dialog and, when either method reports errorCode 0, closes the dialog and refreshes the
 * activity's current fragment. Unlike the lesson dialog, the input starts empty.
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
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

/**
 * 重命名文件对话框
 */
public class ReNameFileDialog extends BaseDialog {
	WindowManager windowManager;
	private LessonDetailActivity activity;
	// 按钮
	private Button cancelButton;
	private Button confirmButton;
	private TextView titleView;
	private EditText nameInput;
	private boolean isCoursewareFile;
	private int fileId;
	private String fileName;
	private String extension;

	/**
	 * Stores the file id, the labelled file name and which rename method to use; onClick reads all
	 * three.
	 */
	public ReNameFileDialog(LessonDetailActivity activity,
								   boolean isCoursewareFile, int fileId,
								   String fileName) {
		this(activity, 0);
		this.fileId = fileId;
		this.fileName = fileName;
		this.isCoursewareFile = isCoursewareFile;
	}

	public ReNameFileDialog(LessonDetailActivity activity,
								   int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rename_file);
		window.setGravity(Gravity.CENTER);

		/* 各个组件 */
		errView = (TextView) findViewById(R.id.errorView);
		titleView = (TextView) findViewById(R.id.titleView);
		nameInput = (EditText) findViewById(R.id.reNameView);
		confirmButton = (Button) findViewById(R.id.okBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		setCanceledOnTouchOutside(false);
		windowManager = window.getWindowManager();
		Point size = new Point();
		windowManager.getDefaultDisplay().getSize(size);
		window.setLayout((int) (size.x * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			errView.setVisibility(View.GONE);
			String errStr = null;
			if (RegularUtil.isEmpty(nameInput.getText())) {
				errStr = activity.getResources().getString(R.string.lesson_name_null);
			}
			if (errStr != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(errStr);
			} else {
				// The trimmed text is what gets compared and, with the extension added, what gets
				// sent.
				String name = nameInput.getText().toString().trim();

				// 取冒号后两位开始的原文件名，以及其扩展名
				String originalName = fileName.substring(fileName.indexOf(":") + 2);
				// The extension runs from the last dot and includes the dot, for example ".pdf".
				// A name without a dot has an empty extension.
				int dotIndex = originalName.lastIndexOf(".");
				extension = dotIndex >= 0 ? originalName.substring(dotIndex) : "";

				// Given fileName "X: report.pdf", the colon is at index 1, so the name is
				// "report.pdf" and the extension is ".pdf"; typing "notes" then sends "notes.pdf".
				if (!name.equals(originalName)) {
					try {
						progressDialog = CProgressDialog
								.createDialog(getContext());
						progressDialog.show();

						JSONObject params = new JSONObject();
						params.put("id", fileId);
						params.put("name", name + extension);
						NetUtil.sendGetMessage(params,
								isCoursewareFile ? "renameCoursewareFile" : "renameClassroomInteractFile", getHandler());
					} catch (Exception e) {
					}

				} else {
					// Nothing changed, so nothing is sent. After a send the dialog stays open until a successful reply closes it.
					dismiss();
				}

			}
		} else if (v == cancelButton) {
			dismiss();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The progress dialog is hidden on every message, before any filtering.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The reply is examined only when the base handler returns true; this method always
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
								if (method.equals("renameCoursewareFile")
										|| method.equals("renameClassroomInteractFile")) {
									// A missing or nonzero errorCode leaves the dialog open so the
									// user can confirm again.
									if (json.has("errorCode")
											&& json.getInt("errorCode") == 0) {
										/* 发送成功 */
										dismiss();
										// The refresh goes to whichever fragment the activity
										// reports as current.
										activity.getCurrentFragment().refreshData();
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
}
