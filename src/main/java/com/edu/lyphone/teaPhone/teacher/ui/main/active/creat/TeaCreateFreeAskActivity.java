/*
 * Lets a teacher start a free-question activity with a name and one of four answer modes.
 * Submitting sends "TeaCheckActivityIsLiving". When no activity is running, onReceiveData checks
 * that a name is set and a mode is checked. It then turns the chosen mode into two flags,
 * "agreeFlag" and "disAgreeFlag", sends them in "GXHDFromPlate" with activityType "ask", and
 * closes the screen.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.HashMap;
import java.util.Properties;
import com.edu.lyphone.R;

/**
 * 自由提问
 */
public class TeaCreateFreeAskActivity extends AbstractTeacherActivity implements
		OnClickListener {

	private TextView	titleText;
	private TextView submitButton;
	private EditText nameEdit;
	private ImageView backButton;
	
	
	private RadioGroup choiceGroup;
	private RadioButton choiceOneButton;
	private RadioButton choiceTwoButton;
	private RadioButton choiceThreeButton;
	private RadioButton choiceFourButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tea_createactivefreeask);
		backButton = (ImageView) findViewById(R.id.iv_back_bar);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title_header_2);
		titleText.setText("自由提问");
		submitButton = (TextView) findViewById(R.id.tv_submit_header_2);
		submitButton.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.et_open_activity_name);
		nameEdit.setText("自由提问");		
		// Puts the cursor after the default name.
		nameEdit.setSelection(nameEdit.getText().toString().trim().length());
		
		//回答选项部分		
		choiceGroup = (RadioGroup) findViewById(R.id.rg_choices);
		choiceOneButton = (RadioButton) findViewById(R.id.rb_choice_one);
		choiceTwoButton = (RadioButton) findViewById(R.id.rb_choice_two);
		choiceThreeButton = (RadioButton) findViewById(R.id.rb_choice_three);
		choiceFourButton = (RadioButton) findViewById(R.id.rb_choice_four);
		
		this.getIntent();
		CollegeApp.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {			
			sendReq("TeaCheckActivityIsLiving", new HashMap<String, Object>());
		}else if (v == backButton) {
			this.finish();
		}
	}	
	
	@Override
	public void addReceiverFilter(IntentFilter intentFilter) {
		super.addReceiverFilter(intentFilter);
		intentFilter.addAction("TeaCheckActivityIsLiving");
	}

	@Override
	public void prepareReqData(String reqStr, Properties instance) {
	}

	@Override
	public void onReceiveData(String revStr, Object instance) {
		super.onReceiveData(revStr, instance);
		try {
			HashMap<String, Object> dMap = (HashMap<String, Object>) instance;	
			if ("TeaCheckActivityIsLiving".equals(revStr)) {
				// While another activity is running, a toast is shown and nothing is sent.
				if ((Boolean) dMap.get("activityIsLiving")) {
					Toast
							.makeText(
									this,
									"当前正在处于互动活动中，请结束当前操作再执行新的操作。",
									Toast.LENGTH_LONG).show();
				} else {
					String name = nameEdit.getText().toString().trim();
					if ((name == null) || (name.equals(""))) {
						showAlter(R.string.tea_createactivechoose_saydianname);
					} else {
						//判断是否选择选择了选项
						if(!choiceOneButton.isChecked() && !choiceTwoButton.isChecked() && !choiceThreeButton.isChecked() && !choiceFourButton.isChecked()){
							// At least one of the four modes must be checked before anything is
							// sent.
							showAlter(R.string.tea_hard_currectoption);
						} else {
							boolean agree=false;
							boolean disagree=false;
							
							
							// Mode one sets both flags true and mode two sets both false. Mode
							// three sets agree only and mode four sets disagree only. If more than
							// one were checked, the later check overwrites the flags.
							if(choiceOneButton.isChecked()){agree = true; disagree = true;}
							if(choiceTwoButton.isChecked()){agree = false; disagree = false;}
							if(choiceThreeButton.isChecked()){agree = true; disagree = false;}
							if(choiceFourButton.isChecked()){agree = false; disagree = true;}
														
							HashMap<String, Object> reqData = new HashMap<String, Object>();
							reqData.put("activityType", "ask");
							reqData.put("askType", "capture");
							reqData.put("name", nameEdit.getText().toString().trim());
							reqData.put("type", "activity");
							reqData.put("agreeFlag", agree);
							reqData.put("disAgreeFlag", disagree);	
							// The screen closes right after sending, without waiting for any
							// result.
							sendReq("GXHDFromPlate", reqData);
							
							this.finish();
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
