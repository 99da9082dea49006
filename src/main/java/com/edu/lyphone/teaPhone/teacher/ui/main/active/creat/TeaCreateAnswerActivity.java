/*
 * Creates a quick-answer activity from a title and a participant count. Submit only sends
 * "TeaCheckActivityIsLiving"; addReceiverFilter registers that action so the reply comes back to
 * onReceiveData. onReceiveData refuses while another activity is live. Otherwise it checks for a
 * non-blank title and a count from 1 to 9, sends "GXHDFromPlate" with activityType "question", and
 * closes the screen.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.HashMap;
import java.util.Properties;

import unnamed.TeaCreateAnswerTextWatcher;
import com.edu.lyphone.R;

public class TeaCreateAnswerActivity extends AbstractTeacherActivity implements View.OnClickListener {

	private ImageView backButton;
	private EditText contentInput;		
	// 人数条件框
	private EditText personCount;
	private TextView titleTextView;

	// 发布按钮
	private TextView submitButton;	
	
	// 返回参与人数输入框
	public static EditText getPersonCountInput(TeaCreateAnswerActivity activity) {
		// This static accessor lets code outside the class reach the private count field, which
		// otherwise only this activity can see.
		return activity.personCount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// 去除title
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacreateanswer);		
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(this);
		
		// 设置标题
		titleTextView = (TextView) findViewById(R.id.header_title);
		titleTextView.setText("抢答");		
		
		// 发布按钮
		submitButton = (TextView) findViewById(R.id.header_submit);
		submitButton.setOnClickListener(this);	
		
		// 发布标题框
		contentInput = (EditText) findViewById(R.id.activity_createanswer_title);
		contentInput.setText("抢答");
		
		// 标题框的文字位置设定
		contentInput.setSelection((contentInput.getText().toString().trim()).length());

		// 发布参与人数框
		personCount = (EditText) findViewById(R.id.activity_createcistern_personcount);
		// 监听参与人数框的输入
		personCount.addTextChangedListener(new TeaCreateAnswerTextWatcher(this));
		
		getIntent();
		
		// 添加<activity>进List,用<activity>的finish方法结束app
	    CollegeApp.getInstance().addActivity(this);

	}

	@Override
	public void onClick(View v) {
		 // Nothing is created on click; creation waits for the reply to the live-activity check in
		 // onReceiveData.
		 if(v==submitButton){ 
			 // 发起抢答时，检测是否有进行中的互动活动
			 // 若有，则不能进行此操作
			    sendReq("TeaCheckActivityIsLiving", new HashMap<String, Object>());
		 }else if(v==backButton){
				finish();				
			}
		
	}
	
	@Override
	public void prepareReqData(String request, Properties properties) {

	}
	
	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
		// 检测是否有进行中的互动活动
		filter.addAction("TeaCheckActivityIsLiving");
	}

	@Override
	public void onReceiveData(String respond, Object data) {
		super.onReceiveData(respond, data);
		try {
			HashMap<String, Object> map = (HashMap<String, Object>) data;
			// 接收是否有进行中的活动的回复
			if ("TeaCheckActivityIsLiving".equals(respond)) {
				// A reply without activityIsLiving throws NullPointerException on unboxing; it is
				// caught below, so nothing is sent and no message is shown.
				if ((Boolean) map.get("activityIsLiving")) {
					// 活动进行中
					Toast.makeText(this, "当前正在处于互动活动中，请结束当前操作再执行新的操作。", Toast.LENGTH_LONG).show();
				} else {
					// 无进行中的活动
					// 获取标题输入框的内容
					String firstInput = contentInput.getText().toString().trim();
					// 检测内容是否为空
					if (firstInput == null || firstInput.equals("")) {
						// 抢答内容不能为空
						showAlter(R.string.competitiveanswer_content);
					} else {
						// 获取参与人数框的内容
						String secondInput = personCount.getText().toString().trim();
						// 检测参与人数是否为空
						if (secondInput == null || secondInput.equals("")) {
							// 参与人数不能为空
							showAlter(R.string.competitiveanswer_number);
						} else {
							// 检测参与人数的个数
							Long number = Long.parseLong(secondInput);
							if (number < 1 || number > 9) {
								// 参与人数只能在1-9之间
								showAlter(R.string.competitiveanswer_numberrange);
							} else {
								HashMap<String, Object> createAnswerMap = new HashMap<String, Object>();
								// 活动类型
								createAnswerMap.put("activityType", "question");
								// 标题输入框的内容
								createAnswerMap.put("name", firstInput);
								// 参与人数
								createAnswerMap.put("personCount", secondInput);
								// 类型
								createAnswerMap.put("type", "activity");
								
								// 发起抢答请求
								sendReq("GXHDFromPlate", createAnswerMap);
								
								// 结束当前界面
								finish();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
		}
	}
	
	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
}
