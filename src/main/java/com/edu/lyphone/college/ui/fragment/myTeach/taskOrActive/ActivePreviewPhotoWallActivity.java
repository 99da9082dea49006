/*
 * Screen for viewing, creating or editing a photo-wall classroom activity. The activity has a name
 * and a choice of which of the agree and disagree markers are shown, picked with four radio
 * buttons. The launch flow, the look/create/edit modes and the submit handling follow the
 * free-choice screen. The radio choice and the agreeFlag/disAgreeFlag pair are converted both
 * ways: handleMessage turns a stored pair into a checked button and summary text, and onClick
 * turns the checked button back into the pair it sends.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

/**
 * Server replies come back through handleMessage on the handler passed to NetUtil; only the submit
 * view has a click listener here.
 */
public class ActivePreviewPhotoWallActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;// 标题
	private TextView submitView;// 提交
	private TextView fileView;// 文件名

	private EditText nameEdit;// 名称
	private LinearLayout createLayout;

	/**
	 * Its four buttons stand for the four combinations of the agree and disagree flags.
	 */
	private RadioGroup showGroup;
	private RadioButton showBothButton;// 都显示
	private RadioButton showNoneButton;// 都不显示
	private RadioButton showAgreeButton;// 显示顶
	private RadioButton showDisagreeButton;// 显示踩

	/**
	 * Read-only summary shown in look mode; showTypeView holds the text of the chosen combination.
	 */
	private LinearLayout lookLayout;
	private TextView showTypeView;// 选项

	private CProgressDialog progressDialog;
	/**
	 * One of "look", "create" or "edit" from the intent; the edit button in look mode changes it
	 * to "edit".
	 */
	private String action;
	private int interactId = -1;
	private int parentId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_preview_photo_wall);
		errView = (TextView) findViewById(R.id.errView);

		titleView = (TextView) findViewById(R.id.nameView);

		submitView = (TextView) findViewById(R.id.submit);
		submitView.setOnClickListener(this);
		fileView = (TextView) findViewById(R.id.titleName);

		nameEdit = (EditText) findViewById(R.id.titleView);
		createLayout = (LinearLayout) findViewById(R.id.setRuleView);

		showGroup = (RadioGroup) findViewById(R.id.radioNavigation);

		showBothButton = (RadioButton) findViewById(R.id.radioBtn1);

		showNoneButton = (RadioButton) findViewById(R.id.radioBtn2);

		showAgreeButton = (RadioButton) findViewById(R.id.radioBtn3);

		showDisagreeButton = (RadioButton) findViewById(R.id.radioBtn4);

		lookLayout = (LinearLayout) findViewById(R.id.ruleResultView);
		showTypeView = (TextView) findViewById(R.id.ruleResult);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("id")) {
				interactId = intent.getIntExtra("id", -1);
			}
			if (intent.hasExtra("action")) {
				action = intent.getStringExtra("action");
				// In look mode the group and each radio button are disabled, so the choice cannot
				// be changed until edit mode is entered.
				if (action.equals("look")) {// 查看照片墙
					titleView.setText("查看照片墙");
					submitView.setText("编辑");
					submitView.setTag("edit");
					nameEdit.setFocusable(false);
					showGroup.setEnabled(false);
					showBothButton.setEnabled(false);
					showNoneButton.setEnabled(false);
					showAgreeButton.setEnabled(false);
					showDisagreeButton.setEnabled(false);
					fileView.setVisibility(View.VISIBLE);
					nameEdit.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
					nameEdit.setTextSize(14);
					nameEdit.setTextColor(getResources().getColor(R.color.background_gray_8));

					lookLayout.setVisibility(View.VISIBLE);
					createLayout.setVisibility(View.GONE);
				} else {
					if (action.equals("create")) {
						titleView.setText("新建照片墙");
					} else if (action.equals("edit")) {
						titleView.setText("编辑照片墙");
					}
					submitView.setText("完成");
					submitView.setTag("submit");
					nameEdit.setFocusable(true);

					lookLayout.setVisibility(View.GONE);
					createLayout.setVisibility(View.VISIBLE);
				}
			}
			if (intent.hasExtra("pId")) {
				parentId = intent.getIntExtra("pId", -1);
			}
		}
		// A known id triggers a load of the stored record; the next reply dismisses this dialog.
		if (interactId != -1) {
			try {
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				JSONObject obj = new JSONObject();
				obj.put("id", interactId);
				NetUtil.sendGetMessage(obj, "getClassroomInteractById",
						getHandler());
			} catch (Exception err) {

			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every reply closes the loading dialog before anything else runs.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:// 请求成功
				if (msg.obj == null || !(msg.obj instanceof JSONObject)) {
					return false;
				}
				JSONObject message = (JSONObject) msg.obj;
				try {
					if (message.has("method")) {
						String method = message.getString("method");
						if (method.equals("getClassroomInteractById")) {
							if (message.has("result")) {
								JSONObject resultObj = message
										.getJSONObject("result");
								if (resultObj.has("name")) {
									nameEdit.setText(resultObj.getString("name"));
								}
								// Entered when either flag key is present, but both flags are then
								// read.
								if (resultObj.has("agreeFlag")
										|| resultObj.has("disAgreeFlag")) {
									boolean agreeFlag = resultObj
											.getBoolean("agreeFlag");
									boolean disAgreeFlag = resultObj
											.getBoolean("disAgreeFlag");
									// Maps the pair to a button and summary: true/true to
									// radioBtn1, true/false to radioBtn3, false/true to radioBtn4,
									// false/false to radioBtn2.
									if (agreeFlag && disAgreeFlag) {
										showGroup.check(R.id.radioBtn1);
										showTypeView.setText("都显示");
									} else if (agreeFlag && !disAgreeFlag) {
										showGroup.check(R.id.radioBtn3);
										showTypeView.setText("显示顶");
									} else if (!agreeFlag && disAgreeFlag) {
										showGroup.check(R.id.radioBtn4);
										showTypeView.setText("显示踩");
									} else if (!agreeFlag && !disAgreeFlag) {
										showGroup.check(R.id.radioBtn2);
										showTypeView.setText("都不显示");
									}
								}

							}
						} else if (method.equals("addCloudBoardActivity")
								|| method.equals("editClassroomInteractFile")) {
							setResult(RESULT_OK, new Intent());
							finish();
						}
					}
				} catch (Exception err) {
					Log.e("err", err.getMessage());
				}
				break;
			default:
				break;
			}
		} else {
			// When the base handler returns false, submit is made clickable again so the user can
			// send again.
			submitView.setClickable(true);
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		if (view == submitView) {// 提交
			if (submitView.getTag().toString().equals("submit")) {
				// Disabled until a reply arrives or one of the validation branches below
				// re-enables it.
				submitView.setClickable(false);
				String name = nameEdit.getText().toString().trim();
				if (name != null && !name.equals("")) {

					// Submission requires one of the four buttons to be checked; otherwise an
					// alert is shown and submit is re-enabled.
					if (showBothButton.isChecked() || showNoneButton.isChecked()
							|| showAgreeButton.isChecked()
							|| showDisagreeButton.isChecked()) {
						// Turns the checked button into the flag pair, e.g. showAgreeButton gives
						// agreeFlag true and disAgreeFlag false.
						boolean showAgree = false;
						boolean showDisagree = false;
						if (showBothButton.isChecked()) {// 都显示
							showAgree = true;
							showDisagree = true;
						}
						if (showNoneButton.isChecked()) {// 都不显示
							showAgree = false;
							showDisagree = false;
						}
						if (showAgreeButton.isChecked()) {// 显示顶
							showAgree = true;
							showDisagree = false;
						}
						if (showDisagreeButton.isChecked()) {// 显示踩
							showAgree = false;
							showDisagree = true;
						}

						// Edit sends "id" and "type" to editClassroomInteractFile; create sends
						// "pId" to addCloudBoardActivity.
						if (action.equals("edit")) {
							try {
								progressDialog = CProgressDialog.createDialog(this);
								progressDialog.show();
								JSONObject obj = new JSONObject();
								obj.put("activityType", "photo");
								obj.put("name", name);
								obj.put("agreeFlag", showAgree);
								obj.put("disAgreeFlag", showDisagree);

								obj.put("id", interactId);
								obj.put("type", "activity");
								NetUtil.sendGetMessage(obj,
										"editClassroomInteractFile",
										getHandler());
							} catch (Exception err) {
							}
						} else if (action.equals("create")) {
							try {
								progressDialog = CProgressDialog.createDialog(this);
								progressDialog.show();
								JSONObject obj = new JSONObject();
								obj.put("activityType", "photo");
								obj.put("name", name);
								obj.put("agreeFlag", showAgree);
								obj.put("disAgreeFlag", showDisagree);
								obj.put("pId", parentId);
								NetUtil.sendGetMessage(obj,
										"addCloudBoardActivity", getHandler());
							} catch (Exception err) {
							}
						}
					} else {
						showAlter(R.string.activity_check_dc_set);
						submitView.setClickable(true);
					}
				} else {
					showAlter(R.string.activity_input_name);
					submitView.setClickable(true);
				}
			} else if (submitView.getTag().toString().equals("edit")) {// 编辑
				titleView.setText("编辑照片墙");
				submitView.setText("完成");
				submitView.setTag("submit");
				action = "edit";
				nameEdit.setFocusable(true);
				nameEdit.setFocusableInTouchMode(true);
				nameEdit.requestFocus();
				nameEdit.setSelection(nameEdit.getText().toString().trim().length());
				fileView.setVisibility(View.GONE);
				nameEdit.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
				nameEdit.setTextSize(16);
				nameEdit.setTextColor(getResources().getColor(R.color.background_black));
				lookLayout.setVisibility(View.GONE);
				createLayout.setVisibility(View.VISIBLE);
				// Reverses the disabling done for look mode so the choice can be changed.
				showGroup.setEnabled(true);
				showBothButton.setEnabled(true);
				showNoneButton.setEnabled(true);
				showAgreeButton.setEnabled(true);
				showDisagreeButton.setEnabled(true);
			}
		}
	}
}
