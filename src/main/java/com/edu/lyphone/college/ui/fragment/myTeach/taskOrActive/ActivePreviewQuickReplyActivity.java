/*
 * Shows a form with a name and a person count. It opens read-only in "look" mode, or editable in
 * "create" or "edit" mode, according to the intent's "action" extra. When an "id" extra is given,
 * onCreate fetches the stored record with getClassroomInteractById, and handleMessage fills both
 * fields from the reply. Pressing the confirm view either turns look mode into edit mode in place,
 * or checks the fields and sends addCloudBoardActivity or editClassroomInteractFile. A reply to
 * either of those two requests closes the screen with RESULT_OK. The confirm view's tag ("edit" or
 * "submit") and the action field carry the current mode from onCreate to onClick.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

import unnamed.QuickReplyDigitWatcher;

/**
 * 作用：活动管理——预览/修改 抢答页面
 */
public class ActivePreviewQuickReplyActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;									// 标题view
	private TextView confirmView;								// 编辑view
	private TextView lookHintView;								// 查看抢答主题的提示view
	private TextView lookCountHintView;							// 查看抢答数量提示view
	private EditText nameEdit;									// 抢答主题edit
	private EditText personCountEdit;							// 抢答数量edit
	/**
	 * -1 means no existing record. Only when the intent supplies another id does onCreate request
	 * details, and edit submissions send this id back.
	 */
	private int activityId = -1;								// 活动id
	/**
	 * Holds "look", "create" or "edit". onClick rewrites it to "edit" when the user leaves look
	 * mode, and its value decides which request a submit sends.
	 */
	private String action;										// 操作标识
	/**
	 * Sent as "pId" only when creating. It stays -1 if the intent carries no "pId".
	 */
	private int parentId = -1;									// 父id
    /**
     * Created whenever a request starts. The first message handleMessage receives dismisses it and
     * clears it to null.
     */
    private CProgressDialog progressDialog;   				 	// 加载进度对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds the content, so this call
		// has to come first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);	// 设置为无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_create_rand_quick_reply);
		// errView is not declared in this class; it is bound here to this layout's error text
		// view.
		errView = (TextView)findViewById(R.id.tv_err);
		titleView = (TextView)findViewById(R.id.tv_title);
		confirmView = (TextView)findViewById(R.id.tv_ok);
		// onClick reads the tag set below to choose between switching to edit mode and submitting.
		confirmView.setOnClickListener(this);
		lookHintView = (TextView)findViewById(R.id.tv_hint_task_rand_rejected);
		lookCountHintView = (TextView)findViewById(R.id.tv_rand_reject_count);
		nameEdit = (EditText)findViewById(R.id.et_task_rand_rejected);
		personCountEdit = (EditText)findViewById(R.id.et_rand_get_count);
		// 设置抢答数量输入监听器
		personCountEdit.addTextChangedListener(new QuickReplyDigitWatcher(this));
		
		// 判断参数设置显示效果
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("id")) {
				activityId = intent.getIntExtra("id", -1);		// 获取活动id
			}
			if (intent.hasExtra("action")) {
				action = intent.getStringExtra("action");		// 获取操作标识
				// Look mode makes both fields non-focusable, right-aligned, 14sp blue text with
				// hint labels shown. onClick's "edit" branch reverses each of these settings, so a
				// change here needs a matching change there.
				if (action.equals("look")) {
					titleView.setText("查看抢答");
					confirmView.setText("编辑");
					confirmView.setTag("edit");
					personCountEdit.setFocusable(false);
					nameEdit.setFocusable(false);
					lookHintView.setVisibility(View.VISIBLE);
					nameEdit.setGravity(Gravity.RIGHT | Gravity.CENTER);
					nameEdit.setTextSize(14);
					nameEdit.setTextColor(getResources().getColor(R.color.text_blue));
					lookCountHintView.setVisibility(View.VISIBLE);
					personCountEdit.setGravity(Gravity.RIGHT | Gravity.CENTER);
					personCountEdit.setTextSize(14);
					personCountEdit.setTextColor(getResources().getColor(R.color.text_blue));
				}else {
					// Create and edit share the same editable setup; only the title text differs.
					if (action.equals("create")) {
						titleView.setText("新建抢答");
					}else if (action.equals("edit")) {
						titleView.setText("编辑抢答");
					}
					confirmView.setText("完成");
					confirmView.setTag("submit");
					nameEdit.setFocusable(true);
					personCountEdit.setFocusable(true);
				}
			}
			if (intent.hasExtra("pId")) {
				parentId = intent.getIntExtra("pId", -1);		// 获取父id
			}
		}
		
		// 如果活动id不为-1，则请求活动详情
		if (activityId != -1) {
			// Starts the detail request. The progress dialog shown here is dismissed by whichever
			// message reaches handleMessage first.
			try {
	            progressDialog = CProgressDialog.createDialog(ActivePreviewQuickReplyActivity.this);
	            progressDialog.show();
				JSONObject json = new JSONObject();
				json.put("id", activityId);
				// The reply comes back through getHandler() into handleMessage, where its "method"
				// field identifies it as this request.
				NetUtil.sendGetMessage(json, "getClassroomInteractById", getHandler());
			}catch (Exception e) {
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
        // The dialog is dismissed before the base-class check, so it closes even when the message
        // is not processed below.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
		// When the base class returns false, only the confirm view is made clickable again, so a
		// failed submit can be retried. When it returns true, the payload is read below.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// Only this message code is processed. The JSON's "method" field names the request
			// being answered.
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject json = (JSONObject) msg.obj;
					try {
						// 通过method区分信息
						if (json.has("method")) {
							String method = json.getString("method");
							if (method.equals("getClassroomInteractById")) {
								if (json.has("result")) {
									JSONObject result = json.getJSONObject("result");
									if (result.has("name")) {
										nameEdit.setText(result.getString("name"));
									}
									if (result.has("personCount")) {
										// The count is filled in only for look and edit mode; in
										// any other mode the field keeps what the user typed.
										if (action.equals("look")) {
											personCountEdit.setText(result.getInt("personCount")+"");
										}else if (action.equals("edit")) {
											personCountEdit.setText(result.getInt("personCount")+"");
										}
									}
								}
							}else if (method.equals("addCloudBoardActivity") || method.equals("editClassroomInteractFile")) {
								// Reports success to the starting activity with an empty result
								// intent, then closes this screen.
								setResult(Activity.RESULT_OK, new Intent());
								finish();
							}
						}
					} catch (Exception e) {
						Log.e("err", e.getMessage());
					}
				}
				break;
			default:
				break;
			}
		}else {
			confirmView.setClickable(true);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmView) {
			// Submit path: clicking is disabled first to block a double submit. Each validation
			// failure below turns it back on, and so does handleMessage when the base class
			// rejects a reply.
			if (confirmView.getTag().toString().equals("submit")) {
				confirmView.setClickable(false);
				String name = nameEdit.getText().toString().trim();
				if (name != null && !name.equals("")) {
					String personCountStr = personCountEdit.getText().toString().trim();
					if (personCountStr != null && !personCountStr.equals("")) {
						// Example: "3" parses to 3 and is sent. "0" or "12" falls outside 1..9 and
						// shows task_quick_reply_valid instead.
						Long personCount = Long.parseLong(personCountStr);
						if (personCount >= 1 && personCount <= 9) {
							// "edit" sends the existing id with type "activity" to
							// editClassroomInteractFile. "create" sends the parent id to
							// addCloudBoardActivity. Both send activityType "question".
							if (action.equals("edit")) {
								// 编辑抢答
								try {
						            progressDialog = CProgressDialog.createDialog(ActivePreviewQuickReplyActivity.this);
						            progressDialog.show();
									JSONObject json = new JSONObject();
									json.put("activityType", "question");
									json.put("name", name);
									json.put("personCount", personCount);
									json.put("id", activityId);
									json.put("type", "activity");
									NetUtil.sendGetMessage(json, "editClassroomInteractFile", getHandler());
								}catch (Exception e) {
								}
							}else if (action.equals("create")) {
								// 创建抢答
								try {
						            progressDialog = CProgressDialog.createDialog(ActivePreviewQuickReplyActivity.this);
						            progressDialog.show();
									JSONObject json = new JSONObject();
									json.put("activityType", "question");
									json.put("name", name);
									json.put("personCount", personCount);
									json.put("pId", parentId);
									NetUtil.sendGetMessage(json, "addCloudBoardActivity", getHandler());
								}catch (Exception e) {
								}
							}
						}else {
							showAlter(R.string.task_quick_reply_valid);
							confirmView.setClickable(true);
						}
					}else {
						showAlter(R.string.task_rand_get_count_empty_hint);
						confirmView.setClickable(true);
					}
				}else {
					showAlter(R.string.task_quick_reply_empty_hint);
					confirmView.setClickable(true);
				}
			}else if (confirmView.getTag().toString().equals("edit")) {
				// Leaving look mode: this branch undoes onCreate's look-mode styling and sets
				// action to "edit", so the next press submits an edit of the loaded record.
				titleView.setText("编辑抢答");
				confirmView.setText("完成");
				confirmView.setTag("submit");
				action = "edit";
				personCountEdit.setFocusable(true);
				// setFocusable(false) also cleared touch focusability, and setFocusable(true) does
				// not restore it, so it is re-enabled here.
				personCountEdit.setFocusableInTouchMode(true);  	//响应事件
				personCountEdit.requestFocus();  					//获取焦点
				personCountEdit.setSelection(
						personCountEdit.getText().toString().trim().length());  //光标在末端
				// nameEdit requests focus after the count field, so the name field ends up holding
				// focus with its cursor at the end.
				nameEdit.setFocusable(true);
				nameEdit.setFocusableInTouchMode(true);  			//响应事件
				nameEdit.requestFocus();  							//获取焦点
				nameEdit.setSelection(
						nameEdit.getText().toString().trim().length());  //光标在末端
				lookHintView.setVisibility(View.GONE);
				nameEdit.setGravity(Gravity.LEFT | Gravity.CENTER);
				nameEdit.setTextSize(16);
				nameEdit.setTextColor(getResources().getColor(R.color.text_black));
				lookCountHintView.setVisibility(View.GONE);
				personCountEdit.setGravity(Gravity.LEFT | Gravity.CENTER);
				personCountEdit.setTextSize(16);
				personCountEdit.setTextColor(getResources().getColor(R.color.text_black));
			}
		}
	}

	/**
	 * Static accessor that gives code outside this class the count field of a given activity
	 * instance.
	 */
	public static EditText getPersonCountEdit(ActivePreviewQuickReplyActivity activity) {
		return activity.personCountEdit;
	}
}
