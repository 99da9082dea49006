/*
 * Shows a form with a name, an extract count and a repeat flag. It opens read-only in "look" mode,
 * or editable in "create" or "edit" mode, according to the intent's "action" extra. With an "id"
 * extra, onCreate requests the stored record, and handleMessage fills the name, the count and the
 * repeat toggle from it. The confirm view either turns look mode into edit mode in place, or
 * checks the fields and sends addCloudBoardActivity or editClassroomInteractFile. A reply to
 * either request closes the screen with RESULT_OK. The confirm view's tag and the action field
 * carry the mode between methods, and the toggle image's Boolean tag carries the repeat flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

import unnamed.RandGetDigitWatcher;

/**
 * 作用：活动管理——预览/修改 随机抽取页面
 */
public class ActivePreviewRandGetActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;									// 标题view
	private TextView confirmView;								// 编辑view
	private TextView lookHintView;								// 查看抽取主题的提示view
	private TextView lookCountHintView;							// 查看抽取数量提示view
	private EditText nameEdit;									// 抽取主题edit
	private EditText extractCountEdit;							// 抽取数量edit
	/**
	 * Its tag holds the Boolean repeat flag. It starts false, is flipped on each click, is
	 * overwritten from a loaded record, and is sent as "repeatFlag".
	 */
	private ImageView repeatToggleView;							// 是否重复切换view
	/**
	 * Shown in look mode. extractSettingLayout is shown in create and edit mode instead; each mode
	 * switch below sets the two opposite to each other.
	 */
	private LinearLayout repeatLayout;							// 查看时的重复设置布局
	private TextView repeatLabelView;							// 重复设置标签view
	private LinearLayout extractSettingLayout;		 			// 编辑时的抽取设置布局
	/**
	 * -1 means no existing record. Only another id triggers the detail request, and edit
	 * submissions send it back.
	 */
	private int activityId = -1;								// 活动id
	/**
	 * Holds "look", "create" or "edit". onClick sets it to "edit" when leaving look mode, and its
	 * value decides which request a submit sends.
	 */
	private String action;										// 操作标识
	private int parentId = -1;									// 父id
    /**
     * Created when a request starts. The first message reaching handleMessage dismisses it and
     * clears it to null.
     */
    private CProgressDialog progressDialog;   				 	// 加载进度对话框
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call has to come first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);	// 设置为无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_create_rand_extract_count);
		// errView is not declared in this class; it is bound here to this layout's error text
		// view.
		errView = (TextView)findViewById(R.id.tv_err);
		titleView = (TextView)findViewById(R.id.tv_title);
		confirmView = (TextView)findViewById(R.id.tv_ok);
		confirmView.setOnClickListener(this);
		lookHintView = (TextView)findViewById(R.id.tv_hint_task_rand_rejected);
		nameEdit = (EditText)findViewById(R.id.et_task_rand_rejected);
		lookCountHintView = (TextView)findViewById(R.id.tv_rand_reject_count);
		extractCountEdit = (EditText)findViewById(R.id.et_rand_get_count);
		extractSettingLayout = (LinearLayout)findViewById(R.id.ll_extract_setting);
		repeatToggleView = (ImageView)findViewById(R.id.iv_remind_open);
		repeatToggleView.setOnClickListener(this);
		// Seeded with false so that the (Boolean) casts in onClick and in the submit requests
		// never see a null tag before a record loads.
		repeatToggleView.setTag(false);
		repeatLayout = (LinearLayout)findViewById(R.id.ll_rand_extract_repeat);
		repeatLabelView = (TextView)findViewById(R.id.tv_remind_array_text);
		// 设置抽取数量输入监听器
		extractCountEdit.addTextChangedListener(new RandGetDigitWatcher(this));
		
		// 判断参数设置显示效果
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("id")) {
				activityId = intent.getIntExtra("id", -1);		// 获取活动id
			}
			if (intent.hasExtra("action")) {
				action = intent.getStringExtra("action");		// 获取操作标识
				// Look mode disables focus, right-aligns the fields in 14sp blue, and shows the
				// repeat summary layout instead of the settings. onClick's "edit" branch reverses
				// each of these settings.
				if (action.equals("look")) {
					titleView.setText("查看抽取");
					confirmView.setText("编辑");
					confirmView.setTag("edit");
					extractCountEdit.setFocusable(false);
					nameEdit.setFocusable(false);
					repeatLayout.setVisibility(View.VISIBLE);
					extractSettingLayout.setVisibility(View.GONE);
					lookHintView.setVisibility(View.VISIBLE);
					nameEdit.setGravity(Gravity.RIGHT | Gravity.CENTER);
					nameEdit.setTextSize(14);
					nameEdit.setTextColor(getResources().getColor(R.color.text_blue));
					lookCountHintView.setVisibility(View.VISIBLE);
					extractCountEdit.setGravity(Gravity.RIGHT | Gravity.CENTER);
					extractCountEdit.setTextSize(14);
					extractCountEdit.setTextColor(getResources().getColor(R.color.text_blue));
				}else {
					// Create and edit share the editable setup and show the extract settings
					// layout; only the title differs.
					if (action.equals("create")) {
						titleView.setText("新建抽取");
					}else if (action.equals("edit")) {
						titleView.setText("编辑抽取");
					}
					confirmView.setText("完成");
					confirmView.setTag("submit");
					nameEdit.setFocusable(true);
					extractCountEdit.setFocusable(true);
					repeatLayout.setVisibility(View.GONE);
					extractSettingLayout.setVisibility(View.VISIBLE);
				}
			}
			if (intent.hasExtra("pId")) {
				parentId = intent.getIntExtra("pId", -1);		// 获取父id
			}
		}
		
		// 如果活动id不为-1，则请求活动详情
		if (activityId != -1) {
			// Requests the record's details. The reply arrives in handleMessage as method
			// getClassroomInteractById.
			try {
	            progressDialog = CProgressDialog.createDialog(ActivePreviewRandGetActivity.this);
	            progressDialog.show();
				JSONObject json = new JSONObject();
				json.put("id", activityId);
				NetUtil.sendGetMessage(json, "getClassroomInteractById", getHandler());
			}catch (Exception e) {
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
        // The dialog is dismissed first, so it closes whether or not the base class accepts the
        // message.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
		// When the base class returns false, the confirm view is made clickable again so a
		// rejected submit can be retried.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// Only this message code is processed; "method" identifies which request it answers.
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
									if (result.has("extractPersonCount")) {
										// The count is filled in only in look and edit mode; in
										// any other mode the field keeps the user's input.
										if (action.equals("look")) {
											extractCountEdit.setText(result.getInt("extractPersonCount")+"");
										}else if (action.equals("edit")) {
											extractCountEdit.setText(result.getInt("extractPersonCount")+"");
										}
									}
									// One flag drives three things. For example, true gives the
									// ic_yes icon, tag true and the remind_date_yes label. The tag
									// is what a later submit sends.
									if (result.has("repeatFlag")) {
										repeatToggleView.setImageResource(result.getBoolean("repeatFlag") ? 
												R.drawable.ic_yes : R.drawable.ic_no);
										repeatToggleView.setTag(result.getBoolean("repeatFlag"));
										repeatLabelView.setText(result.getBoolean("repeatFlag") ? 
												R.string.remind_date_yes : R.string.remind_date_no);
									}
								}
							}else if (method.equals("addCloudBoardActivity") || method.equals("editClassroomInteractFile")) {
								// Reports success to the starting activity with an empty result
								// intent, then closes.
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
			// Submit path: clicking is disabled to block a double submit. Each validation failure
			// below re-enables it, and so does handleMessage when a reply is rejected.
			if (confirmView.getTag().toString().equals("submit")) {
				confirmView.setClickable(false);
				String name = nameEdit.getText().toString().trim();
				if (name != null && !name.equals("")) {
					String extractCountStr = extractCountEdit.getText().toString().trim();
					if (extractCountStr != null && !extractCountStr.equals("")) {
						// Example: "2" parses to 2 and is accepted. "0" or "15" falls outside 1..9
						// and shows task_quick_reply_valid.
						Long extractCount = Long.parseLong(extractCountStr);
						if (extractCount >= 1 && extractCount <= 9) {
							// "edit" sends the existing id and type "activity" to
							// editClassroomInteractFile. "create" sends the parent id to
							// addCloudBoardActivity.
							if (action.equals("edit")) {
								// 编辑抽取
								try {
						            progressDialog = CProgressDialog.createDialog(ActivePreviewRandGetActivity.this);
						            progressDialog.show();
									JSONObject json = new JSONObject();
									json.put("activityType", "extract");
									json.put("name", name);
									// extractType is fixed to "scan" for both edit and create.
									json.put("extractType", "scan");
									json.put("extractPersonCount", extractCount);
									// The toggle's tag is sent as the flag, so it reflects the
									// last click or the loaded record.
									json.put("repeatFlag", (Boolean) repeatToggleView.getTag());
									json.put("id", activityId);
									json.put("type", "activity");
									NetUtil.sendGetMessage(json, "editClassroomInteractFile", getHandler());
								}catch (Exception e) {
								}
							}else if (action.equals("create")) {
								// 创建抽取
								try {
						            progressDialog = CProgressDialog.createDialog(ActivePreviewRandGetActivity.this);
						            progressDialog.show();
									JSONObject json = new JSONObject();
									json.put("activityType", "extract");
									json.put("name", name);
									json.put("extractType", "scan");
									json.put("extractPersonCount", extractCount);
									json.put("repeatFlag", (Boolean) repeatToggleView.getTag());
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
				// Leaving look mode: this branch undoes onCreate's look-mode styling, sets action
				// to "edit" so the next press edits the loaded record, and swaps in the settings
				// layout.
				titleView.setText("编辑抽取");
				confirmView.setText("完成");
				confirmView.setTag("submit");
				action = "edit";
				extractCountEdit.setFocusable(true);
				// setFocusable(false) cleared touch focusability, and setFocusable(true) does not
				// restore it, so it is set again here.
				extractCountEdit.setFocusableInTouchMode(true);  	//响应事件
				extractCountEdit.requestFocus();  					//获取焦点
				extractCountEdit.setSelection(
						extractCountEdit.getText().toString().trim().length());  //光标在末端
				// The name field requests focus last, so it ends up focused with its cursor at the
				// end.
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
				extractCountEdit.setGravity(Gravity.LEFT | Gravity.CENTER);
				extractCountEdit.setTextSize(16);
				extractCountEdit.setTextColor(getResources().getColor(R.color.text_black));
				repeatLayout.setVisibility(View.GONE);
				extractSettingLayout.setVisibility(View.VISIBLE);
			}
		}else if (v == repeatToggleView) {
			if ((Boolean) repeatToggleView.getTag()) {
				repeatToggleView.setImageResource(R.drawable.ic_no);
				repeatToggleView.setTag(false);
			}else {
				repeatToggleView.setImageResource(R.drawable.ic_yes);
				repeatToggleView.setTag(true);
			}
		}
	}

	/**
	 * Static accessor that gives code outside this class the extract count field of a given
	 * activity instance.
	 */
	public static EditText getExtractCountEdit(ActivePreviewRandGetActivity activity) {
		return activity.extractCountEdit;
	}
}
