/*
 * Runs the student side of a quick-answer round: the student taps submit to race for the answer,
 * and the server's reply decides whether a success or a failure result is shown. onCreate reads
 * the round id from the "map" extra and stops the overlay service. onClick sends the
 * "GXHDStuAnswerQD" request, addReceiverFilter registers the same action, and onReceiveData turns
 * the reply into the result panel. The finished flag is set only by a reply, and it decides
 * whether back asks for confirmation or closes at once. A static instance lets other code reach
 * the open screen.
 */
package com.edu.lyphone.teaPhone.student.ui.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.util.HashMap;
import java.util.Properties;

import unnamed.AnswerConfirmListener;
import unnamed.AnswerIgnoreListener;
import unnamed.AnswerConfirmSecondListener;
import unnamed.AnswerIgnoreSecondListener;

public class AnswerActivity extends AbstractTeacherActivity implements View.OnClickListener {
	/**
	 * Holds the screen that is currently open; it is set in onCreate and cleared on destroy or
	 * close.
	 */
	private static AnswerActivity instance = null;
	// 标题
	private TextView titleView;
	// 返回键
	private ImageView backButton;
	//答题布局
	private LinearLayout answerLayout;
	//提交
	private TextView submitView;
	//结果布局
	private LinearLayout resultLayout;
	//结果图标
	private ImageView resultIcon;
	//结果文字
	private TextView resultText;
	
	/**
	 * Round id taken from the "hdId" map entry. It stays null when that entry is missing, and a
	 * null value also turns off the stale-reply check in onReceiveData.
	 */
	public String hid;
	
	//是否提交
	private boolean finished = false;

	/**
	 * Returns the same object as getCurrentInstance, typed as the base activity class.
	 */
	public static AbstractTeacherActivity getInstance() {
		return getCurrentInstance();
	}

	public static AnswerActivity getCurrentInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only while it still points here, so a newer instance created
		// before this one is destroyed is not lost.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		  
		setContentView(R.layout.hd_answer_activity);
		this.getWindowManager();
		
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title);
		answerLayout=(LinearLayout)findViewById(R.id.readyPanel);
		submitView=(TextView)findViewById(R.id.readybtn);
		submitView.setOnClickListener(this);
		resultLayout=(LinearLayout)findViewById(R.id.resutlpanel);
		resultIcon=(ImageView)findViewById(R.id.resultimg);
		resultText=(TextView)findViewById(R.id.resultmsg);
		
		// The map is expected under the key "map", the key under which ActivityService forwards
		// it.
		HashMap<String,Object> map=(HashMap<String, Object>)this.getIntent().getSerializableExtra("map");
		if(map.containsKey("hdId")){
			hid=map.get("hdId").toString();
		}
		
		CollegeApp.getInstance().addActivity(this);
		// 关闭悬浮层服务
		 if(ActivityService.getInstance()!=null)
		    	ActivityService.getInstance().stopSelf();
	}


	@Override
	public void onClick(View v){
		if (v == backButton) {
			if (!finished) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.exit_activity));
				builder.setPositiveButton(getResources().getString(R.string.note_ok),new AnswerConfirmListener(this));
				builder.setNegativeButton(getResources().getString(R.string.cancel),new AnswerIgnoreListener(this));
				builder.show();
			} else {
				disposePopupContent();
			}
		} else if(v == submitView){
			// Disabled before sending, so repeated taps cannot send more than one answer request.
			submitView.setEnabled(false);
			HashMap<String, Object> reqMap=new HashMap<String, Object>();
			reqMap.put("hdId", hid);
			reqMap.put("UserId", ClientSocketUtil.getUserName());
			reqMap.put("userName", ClientSocketUtil.getString("name", ""));
			sendReq("GXHDStuAnswerQD", reqMap);
		}
	}
	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
		// Registering the action lets the reply to the request sent in onClick reach
		// onReceiveData.
		filter.addAction("GXHDStuAnswerQD");
	}
	
	@Override
	public void prepareReqData(String action, Properties params) {
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onReceiveData(String action, Object model) {
		super.onReceiveData(action, model);
		try{
			if("GXHDStuAnswerQD".equals(action)){
				HashMap<String,Object> responseMap=(HashMap<String,Object>)model;
				if(responseMap!=null){
					// A reply for a different round means this one is over. With hid "5" and a
					// reply hdId of "7", the toast shows and the screen closes. Equal ids, a null
					// hid or a reply without hdId all fall through to the result check.
					if(responseMap.containsKey("hdId")&&hid!=null&&!hid.equals(responseMap.get("hdId").toString())){
						Toast.makeText(instance, "本次抢答活动已结束！", Toast.LENGTH_SHORT).show();
						getCurrentInstance().disposePopupContent();
					}else{
						if(responseMap.containsKey("IsSucess")){
							// Boolean.valueOf on the string is true only for "true" in any letter
							// case; any other value, such as "1", counts as a failed answer.
							if(Boolean.valueOf(responseMap.get("IsSucess").toString())){
								finished = true;
								answerLayout.setVisibility(View.GONE);
								resultLayout.setVisibility(View.VISIBLE);
								resultIcon.setImageResource(R.drawable.answersuccess);
								resultText.setText("恭喜你，抢答成功！");
								titleView.setText(getResources().getString(R.string.answer_success));
							}else{
								finished = true;
								answerLayout.setVisibility(View.GONE);
								resultLayout.setVisibility(View.VISIBLE);
								resultIcon.setImageResource(R.drawable.answerfail);
								resultText.setText("很遗憾，抢答失败！");
								titleView.setText(getResources().getString(R.string.answer_fail));
							}
						}
					}
				}
			}
		}catch (Exception e){
			// Any error while reading the reply, such as a failed cast, is logged instead of
			// crashing the screen.
			ErrorUtility.writeErrorLog(e);
		}
	}
	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// A repeat count of zero means only the first key event of a held back key is handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (!finished) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.exit_activity));
				builder.setPositiveButton(getResources().getString(R.string.note_ok),new AnswerConfirmSecondListener(this));
				builder.setNegativeButton(getResources().getString(R.string.cancel),new AnswerIgnoreSecondListener(this));
				builder.show();
			} else {
				disposePopupContent();
			}
			// Returning true consumes the back key, so the screen closes only through the dialog
			// or the close path.
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}


	public static void closeActivity(AnswerActivity activity) {
		activity.disposePopupContent();
	}


	/**
	 * 销毁Activity
	 */
	private void disposePopupContent() {
		// The static reference is cleared before finish, so getCurrentInstance stops returning a
		// screen that is closing.
		instance = null;
		finish();
	}
}
