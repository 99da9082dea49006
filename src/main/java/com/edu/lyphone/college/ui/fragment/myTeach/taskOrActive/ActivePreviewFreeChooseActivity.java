/*
 * Screen for viewing, creating or editing a free-choice classroom activity. The activity has a
 * name, a single or multiple selection type, and a number of answer options shown as letters in a
 * grid; the add and delete buttons keep that number between four and nine. onCreate reads "id",
 * "action" and "pId" from the launching intent and picks the read-only or editable layout. When an
 * id is present, it asks for the stored record through NetUtil with this activity's handler.
 * handleMessage fills the form from that reply, and closes the screen with RESULT_OK once an add
 * or edit reply arrives. onClick keeps chooseType, optionCount and letters in step while the user
 * edits, then sends them on submit.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ebeans.NoScrollGridView;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ActiveChooseAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Server replies come back through handleMessage on the handler passed to NetUtil, and all taps
 * are routed through onClick.
 */
public class ActivePreviewFreeChooseActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;// 标题
	private TextView submitView;// 提交
	private TextView fileView;// 文件名

	private EditText nameEdit;// 名称
	/**
	 * Holds the editable controls; it is shown in create and edit mode, while lookLayout shows a
	 * read-only summary in look mode.
	 */
	private LinearLayout createLayout;

	private Button singleButton;// 单选
	private Button multipleButton;// 多选
	private ImageView addButton;// 加作答个数
	private ImageView deleteButton;// 减作答个数
	private NoScrollGridView optionGrid;// 作答选项

	private LinearLayout lookLayout;
	private TextView chooseTypeView;// 选项
	private TextView optionsView;// 作答选项

	/**
	 * Letters shown in the option grid; after each add or delete its size matches optionCount.
	 */
	private ArrayList<String> letters;// 选择字母列表

	private CProgressDialog progressDialog;
	/**
	 * Set from the intent to "look", "create" or "edit". A tap on the edit button in look mode
	 * changes it to "edit"; it stays null if the intent carries no action.
	 */
	private String action;
	/**
	 * -1 means there is no stored record to load; otherwise it is sent as "id" when loading and
	 * editing.
	 */
	private int interactId = -1;
	private int parentId = -1;
	/**
	 * Also the index in letterArray of the next letter to add, e.g. 4 points at "E".
	 */
	private int optionCount = 4;// 选项个数
	/**
	 * Sent as "selectType"; only "danxuan" and "duoxuan" are ever assigned.
	 */
	private String chooseType = "danxuan";// 选择类型
	/**
	 * Its nine entries are why the add button stops at nine options.
	 */
	private String[] letterArray = { "A", "B", "C", "D", "E", "F", "G", "H", "I" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before the content view is set, so this
		// must stay ahead of setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_preview_free_choose);

		titleView = (TextView) findViewById(R.id.nameView);
		submitView = (TextView) findViewById(R.id.submit);
		submitView.setOnClickListener(this);
		fileView = (TextView) findViewById(R.id.titleName);

		nameEdit = (EditText) findViewById(R.id.titleView);
		createLayout = (LinearLayout) findViewById(R.id.setRuleView);

		singleButton = (Button) findViewById(R.id.singleChooseBtn);
		singleButton.setOnClickListener(this);

		multipleButton = (Button) findViewById(R.id.mutilChooseBtn);
		multipleButton.setOnClickListener(this);

		addButton = (ImageView) findViewById(R.id.addItemBtn);
		addButton.setOnClickListener(this);

		deleteButton = (ImageView) findViewById(R.id.delItemBtn);
		deleteButton.setOnClickListener(this);

		optionGrid = (NoScrollGridView) findViewById(R.id.grid);

		lookLayout = (LinearLayout) findViewById(R.id.ruleResultView);
		chooseTypeView = (TextView) findViewById(R.id.ruleSelectTypeResult);
		optionsView = (TextView) findViewById(R.id.ruleSelectItemResult);

		// Seeds A to D so the grid matches the initial optionCount of 4.
		letters = new ArrayList<String>();
		letters.add(letterArray[0]);
		letters.add(letterArray[1]);
		letters.add(letterArray[2]);
		letters.add(letterArray[3]);
		refreshOptions();
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("id")) {
				interactId = intent.getIntExtra("id", -1);
			}
			if (intent.hasExtra("action")) {
				action = intent.getStringExtra("action");
				// Look mode makes the name read-only and right-aligned and shows the summary
				// layout; the submit view is tagged "edit" so that a tap switches to edit mode.
				if (action.equals("look")) {// 查看自由选择
					titleView.setText("查看自由选择");
					submitView.setText("编辑");
					submitView.setTag("edit");
					nameEdit.setFocusable(false);
					fileView.setVisibility(View.VISIBLE);
					// The gravity flags use separate bits, so adding them gives the same value as
					// OR-ing them.
					nameEdit.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
					nameEdit.setTextSize(14);
					nameEdit.setTextColor(getResources().getColor(R.color.background_gray_8));

					lookLayout.setVisibility(View.VISIBLE);
					createLayout.setVisibility(View.GONE);
				} else {
					if (action.equals("create")) {
						titleView.setText("新建自由选择");
					} else if (action.equals("edit")) {
						titleView.setText("编辑自由选择");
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
		// Only a known id triggers a load; the dialog shown here is dismissed by the next message
		// handleMessage receives.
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
		// Any reply, successful or not, closes the loading dialog first.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:// 请求成功
				// A success message without a JSONObject payload is ignored.
				if (msg.obj == null || !(msg.obj instanceof JSONObject)) {
					return false;
				}
				JSONObject message = (JSONObject) msg.obj;
				try {
					if (message.has("method")) {
						String method = message.getString("method");
						// Copies the stored record into both the editable controls and the
						// look-mode summary, so either layout is correct.
						if (method.equals("getClassroomInteractById")) {
							if (message.has("result")) {
								JSONObject resultObj = message
										.getJSONObject("result");
								if (resultObj.has("name")) {
									nameEdit.setText(resultObj.getString("name"));
								}
								if (resultObj.has("selectType")) {
									String selectType = resultObj
											.getString("selectType");
									if (selectType.equals("danxuan")) {
										singleButton.setBackgroundResource(R.drawable.r4_background_00a4ff_border_null);
										singleButton.setTextColor(getResources().getColor(
												R.color.background_white));
										multipleButton.setBackgroundResource(R.drawable.corner_border_00a4ff);
										multipleButton.setTextColor(getResources().getColor(
												R.color.titlebackground));
										chooseTypeView.setText(getString(R.string.pf_q_title_0));
										chooseType = "danxuan";
									} else {
										multipleButton.setBackgroundResource(R.drawable.r4_background_00a4ff_border_null);
										multipleButton.setTextColor(getResources().getColor(
												R.color.background_white));
										singleButton.setBackgroundResource(R.drawable.corner_border_00a4ff);
										singleButton.setTextColor(getResources().getColor(
												R.color.titlebackground));
										chooseTypeView.setText(getString(R.string.pf_q_title_1));
										chooseType = "duoxuan";
									}
								}
								// Builds the summary and fills in any missing letters, e.g. a
								// selectCount of 6 gives " A B C D E F" and adds E and F to
								// letters.
								if (resultObj.has("selectCount")) {
									optionCount = resultObj.getInt("selectCount");
									String resultStr = "";
									for (int i = 0; i < optionCount; i++) {
										resultStr += (" " + letterArray[i]);
										if (!letters.contains(letterArray[i])) {
											letters.add(letterArray[i]);
										}
									}
									refreshOptions();
									optionsView.setText(resultStr);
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
			// When the base handler returns false, the submit view is made clickable again so
			// another submission can be sent.
			submitView.setClickable(true);
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		if (view == singleButton) {// 单选
			singleButton.setBackgroundResource(R.drawable.r4_background_00a4ff_border_null);
			singleButton.setTextColor(getResources().getColor(R.color.background_white));
			multipleButton.setBackgroundResource(R.drawable.corner_border_00a4ff);
			multipleButton.setTextColor(getResources().getColor(R.color.titlebackground));
			chooseType = "danxuan";
		} else if (view == multipleButton) {// 多选
			singleButton.setBackgroundResource(R.drawable.corner_border_00a4ff);
			singleButton.setTextColor(getResources().getColor(R.color.titlebackground));
			multipleButton.setBackgroundResource(R.drawable.r4_background_00a4ff_border_null);
			multipleButton.setTextColor(getResources().getColor(R.color.background_white));
			chooseType = "duoxuan";
		} else if (view == addButton) {// 增加
			// Example: with 4 options, a tap adds letterArray[4] ("E") and optionCount becomes 5.
			if (optionCount >= 9) {
				showAlter(R.string.activity_select_item_max);
			} else {
				letters.add(letterArray[optionCount]);
				refreshOptions();
				optionCount++;
			}
		} else if (view == deleteButton) {// 删除
			if (optionCount <= 4) {
				showAlter(R.string.activity_select_item_mini);
			} else {
				// Removes the last letter; with 5 options it removes index 4 ("E") before the
				// count drops to 4.
				letters.remove(optionCount - 1);
				refreshOptions();
				optionCount--;
			}
		} else if (view == submitView) {// 提交
			// The tag, not the label text, decides between sending the form and entering edit
			// mode.
			if (submitView.getTag().toString().equals("submit")) {
				// Disabled to block repeat submits until a reply re-enables it, or until the
				// empty-name branch below does.
				submitView.setClickable(false);
				String name = nameEdit.getText().toString().trim();
				if (name != null && !name.equals("")) {
					// Edit sends "id" and "type" to editClassroomInteractFile; create sends "pId"
					// to addCloudBoardActivity. Both send "answer" as "A".
					if (action.equals("edit")) {
						try {
							progressDialog = CProgressDialog.createDialog(this);
							progressDialog.show();
							JSONObject obj = new JSONObject();
							obj.put("activityType", "choose");
							obj.put("name", name);
							obj.put("selectType", chooseType);
							obj.put("selectCount", optionCount);
							obj.put("answer", "A");
							obj.put("id", interactId);
							obj.put("type", "activity");
							NetUtil.sendGetMessage(obj,
									"editClassroomInteractFile", getHandler());
						} catch (Exception err) {
						}
					} else if (action.equals("create")) {
						try {
							progressDialog = CProgressDialog.createDialog(this);
							progressDialog.show();
							JSONObject obj = new JSONObject();
							obj.put("activityType", "choose");
							obj.put("name", name);
							obj.put("selectType", chooseType);
							obj.put("selectCount", optionCount);
							obj.put("answer", "A");
							obj.put("pId", parentId);
							NetUtil.sendGetMessage(obj, "addCloudBoardActivity",
									getHandler());
						} catch (Exception err) {
						}
					}
				} else {
					showAlter(R.string.activity_input_name);
					submitView.setClickable(true);
				}
			} else if (submitView.getTag().toString().equals("edit")) {// 编辑
				titleView.setText("编辑自由选择");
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
			}
		}
	}

	/**
	 * Rebuilds the adapter from scratch on each call rather than updating an existing one.
	 */
	private void refreshOptions() {// 适配器
		// subList over the full range is a view backed by letters, not a copy.
		List<String> list = letters.subList(0, letters.size());
		ActiveChooseAdapter adapter = new ActiveChooseAdapter(this, list, null);
		optionGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
