/*
 * Lets a teacher start an "extract" activity by entering a name, a person count and whether picks
 * may repeat. Submitting sends "TeaCheckActivityIsLiving". The reply is checked in onReceiveData,
 * which sends "GXHDFromPlate" when the name is set and the count is 1–9. The screen closes only
 * when a later "SendOpenActivateResult" reports success; on failure it shows a dialog. The repeat
 * choice lives as a Boolean in the toggle view's tag. The static getPersonCountEdit gives outside
 * code, such as the count field's text watcher, access to the count field.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

import unnamed.TeaCreateExtractDialogListener;
import unnamed.TeaCreateExtractTextWatcher;
import com.edu.lyphone.R;

/**
 * 抽取activity
 */
public class TeaCreateExtractActivity extends AbstractTeacherActivity implements
		OnClickListener {

	private TextView	titleText;
	private TextView submitButton;
	private EditText nameEdit;
	private ImageView backButton;
	private EditText personCountEdit;	
	private ImageView repeatToggle;

	
	/**
	 * Gives code outside the class access to the private count field.
	 */
	public static EditText getPersonCountEdit(TeaCreateExtractActivity instance){
		return instance.personCountEdit;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_tea_createactiveextract);

		backButton = (ImageView) findViewById(R.id.iv_back_bar);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title_header_2);
		titleText.setText("抽取");
		submitButton = (TextView) findViewById(R.id.tv_submit_header_2);
		submitButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.et_open_activity_name);
		nameEdit.setText("抽取");		
		nameEdit.setSelection(nameEdit.getText().toString().trim().length());
		//抽取人数
		personCountEdit = (EditText) findViewById(R.id.et_option_content);		
		//是否重复抽取
		repeatToggle = (ImageView) findViewById(R.id.iv_tea_active_extract_repeat);
		repeatToggle.setOnClickListener(this);
		// Both onClick and the request read the tag as a Boolean, so it is set to false here
		// before any click can happen.
		repeatToggle.setTag(false);
		
		personCountEdit.addTextChangedListener(new TeaCreateExtractTextWatcher(this));		
		CollegeApp.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {			
			sendReq("TeaCheckActivityIsLiving", new HashMap<String, Object>());
		}else if (v == backButton) {
			this.finish();
		}else if(v == repeatToggle){
			// Flips the tag and swaps the image, so the picture always matches the value that will
			// be sent.
			if((Boolean)repeatToggle.getTag()){
				repeatToggle.setImageResource(R.drawable.toggle_out);
				repeatToggle.setTag(false);
			}else{
				repeatToggle.setImageResource(R.drawable.toggle_in);
				repeatToggle.setTag(true);
			}
		}
	}	
	
	@Override
	public void addReceiverFilter(IntentFilter intentFilter) {
		super.addReceiverFilter(intentFilter);
		intentFilter.addAction("SendOpenActivateResult");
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
			if ("SendOpenActivateResult".equals(revStr)) {
				// Success closes the screen. Failure shows a dialog that can't be dismissed by
				// cancelling and must be acknowledged.
				boolean isSuccess = (Boolean) dMap.get("isSuccess");
				if (isSuccess) {
					this.finish();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder
							.setMessage("待抽取人数不足，互动发起失败！")
							.setCancelable(false)
							.setPositiveButton(R.string.tea_alert_know,
									new TeaCreateExtractDialogListener(this));
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
			// Checked separately rather than as an else, but a reply has only one action string,
			// so at most one branch runs.
			if ("TeaCheckActivityIsLiving".equals(revStr)) {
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
						String personCountStr=this.personCountEdit.getText().toString().trim();
						if (personCountStr == null || personCountStr.equals("")) {
							showAlter(R.string.tea_extract_createactext_numberisnull);
						} else {
							// Non-numeric text makes parseLong throw, and the exception is caught
							// and logged below. Example: "12" parses to 12, which is above 9, so
							// the range alert is shown.
							Long count = Long.parseLong(personCountStr);
							if(count<1 || count>9){
								showAlter(R.string.tea_extract_createact_number);
							}else{
								HashMap<String, Object> reqData = new HashMap<String, Object>();
								reqData.put("activityType", "extract");
								reqData.put("name", name);
								// The trimmed text is sent, not the parsed number.
								reqData.put("extractPersonCount", personCountStr);
								reqData.put("type", "activity");
								// The toggle's tag supplies the repeat flag.
								reqData.put("repeatFlag", (Boolean) repeatToggle.getTag());
								
								// The screen is not closed here; it waits for
								// "SendOpenActivateResult".
								sendReq("GXHDFromPlate", reqData);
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
