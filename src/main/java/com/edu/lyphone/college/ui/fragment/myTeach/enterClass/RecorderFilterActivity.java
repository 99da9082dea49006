/*
 * Lets the user choose filter criteria and returns them to the caller: a name of at most 25
 * trimmed characters and a type taken from the checked radio button's tag, sent back with
 * RESULT_OK. An optional "id" extra is read into recordId, defaulting to -1. handleMessage only
 * dismisses the progress dialog and reads a reply's result when its method is empty, updating
 * nothing on screen.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

/**
 * 筛选
 *
 */
public class RecorderFilterActivity extends BaseActivity implements View.OnClickListener {

	private EditText nameInput;
	private RadioGroup typeGroup;
	private TextView submitText;
	private Button submitButton;
	private CProgressDialog progressDialog;
	private int recordId=-1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder_filter);
		
		nameInput=(EditText) findViewById(R.id.recorder_filter_name);
		typeGroup=(RadioGroup) findViewById(R.id.recorder_filter_rg_type);
		
		submitText=(TextView) findViewById(R.id.recorder_filter_submit_text);
		submitButton=(Button) findViewById(R.id.recorder_filter_submit);
		
		errView = (TextView) findViewById(R.id.tv_err);
		
		Intent intent=getIntent();
		if(intent!=null && intent.hasExtra("id")){
			recordId=intent.getIntExtra("id", -1);
		}
		
		submitText.setOnClickListener(this);
	    submitButton.setOnClickListener(this);
	}


	@Override
	public boolean handleMessage(Message msg) {
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		if(super.handleMessage(msg)){
			switch(msg.what){
			case -16777214:{
				if(msg.obj==null || !(msg.obj instanceof JSONObject)){
					return false;
				}	
				 JSONObject jsonObject=(JSONObject)msg.obj;
				 
				 try {
					String method="";
					boolean boo=jsonObject.has("method");
					if(boo){
						method=jsonObject.getString("method");
						if(method.equals("")){
							
							if(jsonObject.has("result")){
								jsonObject.getJSONObject("result");
							}
						}
					}
					
				} catch (Exception e) {
					Log.e("err",e.getMessage());
				}
			}
				break;
			}
		}

		return false;
	}


	@Override
	public void onClick(View v) {
		// The caption text and the button submit in the same way.
		if(v==submitButton || v==submitText){
			errView.setVisibility(View.GONE);
			// Length is checked on the trimmed text, but the untrimmed text is what gets returned.
			// Example: 26 non-space characters show the error and keep the screen open.
			if(nameInput.getText().toString().trim().length()>25){
				errView.setVisibility(View.VISIBLE);
				errView.setText("输入内容过长，请限制在25字以内！");
			}else{
				Intent intent=new Intent();
				// The name extra is left out when the field is empty, so the caller can tell that
				// no name was given.
				if(!RegularUtil.isEmpty(nameInput.getText())){
					intent.putExtra("name", nameInput.getText().toString());
				}
				// The type comes from the checked button's tag; when that tag is null, no type
				// extra is sent.
				Object object=typeGroup.findViewById(typeGroup.getCheckedRadioButtonId()).getTag();
				
				if(object!=null){
					intent.putExtra("type", object.toString());
				}
				setResult(RESULT_OK, intent);
				finish();
			}
			
		}
	}
	
	
}
