/*
 * Lets the user pick one pass condition for a task or activity and sends it with
 * addCoursewarePassCondition. onCreate takes the item and the lesson screen from CollegeMediator,
 * hides options that do not apply to the item's type, and preselects the option matching the
 * existing condition. Option clicks go through onClick, which highlights the option with
 * selectedCondition and records a passType code. The confirm click checks the reading time when
 * that option is chosen, sends the request and closes. A reply with errorCode 0 makes the lesson
 * screen's current fragment refresh.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：任务管理——设置通过条件页面
 */
public class SetPassConditionActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout correctAnswerOption;					// 回答正确选项
	private LinearLayout readingTimeOption;						// 阅读时间选项
	private LinearLayout submitResultOption;					// 提交成果选项
	private LinearLayout noConditionOption;						// 无条件选项
	private EditText timeEdit;									// 阅读时间edit
	private TextView confirmView;								// 确定选项view
	/**
	 * The currently highlighted option; selectedCondition uses it to un-highlight the previous
	 * choice.
	 */
	private View selectedView;									// 选中项view
	private int taskId;											// 任务Id
	private int taskType;										// 任务/活动类型
	/**
	 * Set by the option clicks: 3 is correct answer, 0 is reading time, 2 is submit result and -1
	 * is no condition. It is sent as "passType".
	 */
	private int passType;										// 通过类型值
	private ConditionInfo condInfo;								// 条件信息
	private boolean isTask;										// 是否为任务标识
	protected CProgressDialog progressDialog;   				 // 加载进度对话框
	/**
	 * Taken from the mediator, and used after a successful reply to refresh its current fragment.
	 */
	private LessonDetailActivity lessonActivity;				// 课程详情activity
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);	// 设置为无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass_condition);
		// Both "info" and "context" are read before cm.clear() is called, so whoever starts this
		// activity must have stored them in the mediator first.
		CollegeMediator cm = CollegeMediator.getInstance();
		TaskOrAcitveInfo tai = (TaskOrAcitveInfo) cm.getMediatorObject("info");
		lessonActivity = (LessonDetailActivity) cm.getMediatorObject("context");
		cm.clear();
		taskId = tai.getId();													// 获取任务id
		isTask = tai.isTask();													// 获取是否为任务标识
		taskType = tai.getTaskOrActiveType();									// 获取任务类型
		condInfo = tai.getCondInfo();											// 获取条件信息
		
		errView = (TextView)findViewById(R.id.errorView);
		correctAnswerOption = (LinearLayout)findViewById(R.id.ll_pass_condition_correct_answer);
		readingTimeOption = (LinearLayout)findViewById(R.id.ll_pass_condition_reading_time);
		submitResultOption = (LinearLayout)findViewById(R.id.ll_pass_condition_submit_result);
		noConditionOption = (LinearLayout)findViewById(R.id.ll_pass_condition_no);
		timeEdit = (EditText)findViewById(R.id.et_reading_time);
		confirmView = (TextView)findViewById(R.id.okBtn);
		confirmView.setOnClickListener(this);
		correctAnswerOption.setOnClickListener(this);
		readingTimeOption.setOnClickListener(this);
		submitResultOption.setOnClickListener(this);
		noConditionOption.setOnClickListener(this);
		// 根据任务类型来显示或隐藏条件选项
		if (isTask) {
			// Types 1 and 5 hide the correct-answer option. Types 3 and 4 leave only correct
			// answer and no condition. Types 2 and 6 leave only submit result and no condition.
			// Any other type, and any non-task, shows all four options.
			if (taskType == 1 || taskType == 5) {
				correctAnswerOption.setVisibility(View.GONE);
				timeEdit.setVisibility(View.VISIBLE);
			}else if (taskType == 4 || taskType == 3) {
				readingTimeOption.setVisibility(View.GONE);
				timeEdit.setVisibility(View.GONE);
				submitResultOption.setVisibility(View.GONE);
			}else if (taskType == 2 || taskType == 6){
				correctAnswerOption.setVisibility(View.GONE);
				readingTimeOption.setVisibility(View.GONE);
				timeEdit.setVisibility(View.GONE);
			}
		}
		
		// 根据已有条件设置默认选中项
		if (condInfo != null) {
			// The existing condition is matched by substring of its type text, checked in this
			// order. If none matches, nothing is highlighted and passType keeps its default of 0.
			if (condInfo.getType().contains("提交成果")) {
				onClick(submitResultOption);
				passType = 2;
			}else if (condInfo.getType().contains("阅读时间")) {
				onClick(readingTimeOption);
				timeEdit.setText(condInfo.getContent());
				passType = 0;
			}else if (condInfo.getType().contains("回答正确")) {
				onClick(correctAnswerOption);
				passType = 3;
			}
		}else {
			onClick(noConditionOption);
			passType = -1;
		}
	}
	
	/**
	 * 选中条件选项
	 */
	public void selectedCondition(View v) {
		// Clicking the option that is already selected does nothing. Otherwise the previous option
		// is reset to tag "0" with the unselected text colour and its check mark hidden, and the
		// new option's tag is toggled between "0" and "1".
		if (selectedView != v) {
			// 取消之前选定的分类项的勾选状态
			if (selectedView != null) {
				selectedView.setTag("0");
				((TextView)selectedView.findViewById(R.id.tv_pass_condition_type)).setTextColor(0xFFBEBEBE);
				selectedView.findViewById(R.id.tv_pass_condition_checked).setVisibility(View.GONE);
			}
			// 更新当前选定项
			selectedView = v;
			// 更新勾选状态
			if (selectedView.getTag() != null) {
				if (selectedView.getTag().equals("0")) {
					selectedView.setTag("1");
					((TextView)selectedView.findViewById(R.id.tv_pass_condition_type)).setTextColor(0xFF00A4FF);
					selectedView.findViewById(R.id.tv_pass_condition_checked).setVisibility(View.VISIBLE);
				}else {
					selectedView.setTag("0");
					((TextView)selectedView.findViewById(R.id.tv_pass_condition_type)).setTextColor(0xFFBEBEBE);
					selectedView.findViewById(R.id.tv_pass_condition_checked).setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each click first disables the time field. Only the reading-time option, or a failed time
		// check, enables it again.
		timeEdit.setEnabled(false);
		if (v == correctAnswerOption) {
			// 选中回答正确
			selectedCondition(correctAnswerOption);
			passType = 3;
		}else if (v == readingTimeOption) {
			// 选中阅读时间
			selectedCondition(readingTimeOption);
			timeEdit.setEnabled(true);
			passType = 0;
		}else if (v == submitResultOption) {
			// 选中提交成果
			selectedCondition(submitResultOption);
			passType = 2;
		}else if (v == noConditionOption) {
			// 选中无要求
			selectedCondition(noConditionOption);
			passType = -1;
		}else if (v == confirmView) {
			// 提交修改	
			errView.setVisibility(View.GONE);
			JSONObject json = new JSONObject();
			try {
				json.put("id", taskId);
				json.put("passType", passType);
				
				// 在阅读时间被选中的情况下，需要限制文本
				if (passType == 0) {
					// 文本空
					String timeStr = timeEdit.getText().toString().trim();
					if (timeStr == null || timeStr.equals("")) {
						errView.setVisibility(View.VISIBLE);
						errView.setText("请输入完成阅读时间");
						timeEdit.setEnabled(true);
						return;
					}
					// 文本不符合规则
					Long time = Long.parseLong(timeStr);
					if (time < 1 || time > 100) {
						errView.setVisibility(View.VISIBLE);
						errView.setText("请按提示输入完成阅读时间");
						timeEdit.setEnabled(true);
						return;
					}
					json.put("passValue", timeStr);
				}
				// 发送网络请求
				NetUtil.sendGetMessage(json, "addCoursewarePassCondition", getHandler());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			finish();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject json = (JSONObject) msg.obj;
					try {
						// 通过method区分信息
						if (json.has("method")) {
							String method = json.getString("method");
							if (method.equals("addCoursewarePassCondition")) {
								// Only errorCode 0 closes the screen and refreshes the lesson
								// screen's current fragment through the activity taken from the
								// mediator.
								if (json.has("errorCode") && json.getInt("errorCode") == 0) {
									finish();
									lessonActivity.getCurrentFragment().refreshData();
								}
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
		}
		return false;
	}
}
