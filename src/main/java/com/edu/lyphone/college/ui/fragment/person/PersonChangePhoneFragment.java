/*
 * Confirms the phone number shown in phoneView with an SMS code. The send button requests
 * "sendSmsCode" and starts a one-second Timer running a SendMessageTimerTask. handleMessage treats
 * code -16777212 as a countdown tick: it relabels the send button until 60 seconds have passed
 * since lastSendTime, then re-enables it and calls dispose. Submit validates the phone and code
 * and sends "checkSmsCode". A -16777214 reply that is not from sendSmsCode returns the activity to
 * its first page and stores the phone in its RegisterInfo and home fragment.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.SendMessageTimerTask;

public class PersonChangePhoneFragment extends BaseFragment implements View.OnClickListener {
	private PersonInfoActivity infoActivity;
	private TextView phoneView;
	private EditText codeEdit;
	private Button sendCodeButton, submitButton;
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * Time of the last code request; each countdown tick measures elapsed seconds from it.
	 */
	private long lastSendTime = 0;
	private long lastSubmitTime = 0;

	/**
	 * Exposes the inherited mHandler of the given fragment to callers outside this class.
	 */
	public static Handler fragmentHandler(PersonChangePhoneFragment fragment) {
		return fragment.mHandler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_person_phone_modi, null);
		phoneView = (TextView) view.findViewById(R.id.phone_view);
		codeEdit = (EditText) view.findViewById(R.id.code_edit);
		sendCodeButton = (Button) view.findViewById(R.id.send_code_btn);
		errView = (TextView) view.findViewById(R.id.grammar_notice_text);
		submitButton = (Button) view.findViewById(R.id.submit_btn);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The host must be a PersonInfoActivity, otherwise this cast throws ClassCastException.
		infoActivity = (PersonInfoActivity) getActivity();
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == sendCodeButton) {
			try {
				// Stays disabled until the countdown reaches 60 seconds; other replies re-enable
				// only the submit button.
				sendCodeButton.setEnabled(false);
				codeEdit.setText("");
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("messageType", "changeMyInfo");
				jsonObject.put("phone", phoneView.getText().toString().trim());
				NetUtil.sendGetMessage(jsonObject, "sendSmsCode", getHandler());
				lastSendTime = System.currentTimeMillis();
				// Only one timer runs at a time; if one already exists it is kept, and the new
				// lastSendTime restarts its count.
				if (countdownTimer == null) {
					countdownTimer = new Timer();
					countdownTask = new SendMessageTimerTask(this);
					// First tick at once, then every 1000 ms.
					countdownTimer.schedule(countdownTask, 0, 1000);
				}
			} catch (Exception e) {
			}

		} else if (v == submitButton) {
			submitButton.setEnabled(false);
			String phone = null, vertifyCode = null;
			String errMsg = null;
			if (!RegularUtil.isEmpty(phoneView.getText())) {
				phone = phoneView.getText().toString().trim();
				// The number comes from the read-only phoneView and must pass
				// SystemUtil.isMobileNO.
				if (!SystemUtil.isMobileNO(phone)) {
					errMsg = getResources().getString(R.string.mobile_notice_text);

				}
			} else {
				errMsg = getResources().getString(R.string.phone_hint);
			}
			if (errMsg == null) {
				if (!RegularUtil.isEmpty(codeEdit.getText())) {
					vertifyCode = codeEdit.getText().toString().trim();
					// The code must be one or more letters, digits or underscores.
					if (!vertifyCode.matches("\\w+")) {
						errMsg = getResources().getString(R.string.vaild_code_error);
					}
				} else {
					errMsg = getResources().getString(R.string.valid_hint);

				}
			}
			if (errMsg != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(errMsg);
				submitButton.setEnabled(true);
			} else {
				// Same 1500 ms throttle as the send path; a click inside the window only
				// re-enables the button.
				if (System.currentTimeMillis() - lastSubmitTime > 1500) {
					lastSubmitTime = System.currentTimeMillis();
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("messageType", "changeMyInfo");
						jsonObject.put("phone", phone);
						jsonObject.put("vertifyCode", vertifyCode);
						NetUtil.sendGetMessage(jsonObject, "checkSmsCode", getHandler());
					} catch (Exception e) {
					}

				} else {
					submitButton.setEnabled(true);
				}
			}

		}
	}

	@Override
	public void onDestroyView() {
		// Stops the countdown before the view goes away, so ticks do not touch a destroyed
		// sendCodeButton.
		dispose();
		super.onDestroyView();
	}

	public void dispose() {
		if (countdownTimer != null) {
			// Both the timer and its task are cancelled, so no further ticks are queued.
			countdownTimer.cancel();
		}
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		// Nulling lets the next send create a fresh Timer, since a cancelled java.util.Timer
		// cannot schedule again.
		countdownTimer = null;
		countdownTask = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == -16777212) {
			// 重新获取验证码按钮
			int second = (int) ((System.currentTimeMillis() - lastSendTime) / 1000);
			if (second < 60) {
				sendCodeButton.setText("重新获取验证码(" + (60 - second) + ")秒");
			} else {
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setEnabled(true);
				dispose();
			}

		} else {
			// Any non-tick message re-enables submit, success or not.
			submitButton.setEnabled(true);
			if (super.handleMessage(msg)) {
				switch (msg.what) {

				case -16777214:

					if (msg.obj != null && msg.obj instanceof JSONObject) {
						JSONObject jsonObj = (JSONObject) msg.obj;
						if (jsonObj.has("method")) {
							try {
								// The reply to sendSmsCode arrives with the same code; returning
								// here keeps it from being taken as a successful code check.
								if (jsonObj.getString("method").equals("sendSmsCode")) {
									return false;
								}
							} catch (Exception e) {
							}
						}
					}
					if (infoActivity != null) {
						// Stops the countdown before leaving the page, then saves the confirmed
						// number.
						dispose();
						infoActivity.goFirstPage();
						String phone = phoneView.getText().toString();
						infoActivity.getRegisterInfo().setPhone(phone);
						infoActivity.setPhone(phone);
					}
					break;
				}
			}
			// Non-tick messages return false; only countdown ticks return true.
			return false;
		}
		return true;
	}

}
