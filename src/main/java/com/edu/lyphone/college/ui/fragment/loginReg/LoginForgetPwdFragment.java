/*
 * Runs the forgot-password flow for a phone number. A send-code tap requests an SMS code, records
 * lastSendTime and schedules a one-second timer task, while handleMessage redraws the countdown on
 * messages whose what is -16777212. A submit tap validates phone, code and new password locally,
 * then sends checkSmsCode. Its reply stores the phone in the activity's RegisterInfo and chains
 * findAndChangeMyPassword with the MD5 of the new password; the final reply shows a confirmation
 * dialog. dispose cancels the timer when the countdown ends, on success, and when the view is
 * destroyed.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.RegisterInfo;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginForgetPwdDialogListener;
import unnamed.LoginForgetPwdTimerTask;

public class LoginForgetPwdFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView phoneView;
	private EditText codeEdit;
	private Button sendCodeButton;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private ImageView passwordToggle;
	private Button submitButton;

	/**
	 * False means both password fields are masked; each toggle tap flips it, and it applies to
	 * both fields together.
	 */
	private boolean passwordVisible;

	/**
	 * Non-null only while a countdown runs. The null check in onClick keeps repeated send taps
	 * from scheduling a second timer.
	 */
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * 上次发送验证码注册的时间
	 */
	private long lastSendTime = 0;
	/**
	 * 上次提交验证的时间
	 */
	private long lastSubmitTime = 0;

	private LoginRegisterActivity registerActivity;

	// 供计时任务和对话框监听器访问
	public static Handler obtainHandler(LoginForgetPwdFragment fragment) {
		return fragment.mHandler;
	}

	public static LoginRegisterActivity getRegisterActivity(
			LoginForgetPwdFragment fragment) {
		// Null until onCreateView has run.
		return fragment.registerActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ui_login_forget_pwd, null);
		phoneView = (TextView) v.findViewById(R.id.login_forgetpwd_phone);
		codeEdit = (EditText) v.findViewById(R.id.login_forgetpwd_code);
		sendCodeButton = (Button) v.findViewById(R.id.login_forgetpwd_sendcode);
		newPwdEdit = (EditText) v
				.findViewById(R.id.login_forgetpwd_resetpassword);
		confirmPwdEdit = (EditText) v
				.findViewById(R.id.login_forgetpwd_confirmpassword);
		passwordToggle = (ImageView) v
				.findViewById(R.id.login_forgetpwd_password_toggle);
		errView = (TextView) v.findViewById(R.id.login_forgetpwd_err);

		submitButton = (Button) v.findViewById(R.id.submit);

		sendCodeButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Throws ClassCastException if the host is not a LoginRegisterActivity; handleMessage
		// relies on this reference to store the phone.
		registerActivity = (LoginRegisterActivity) getActivity();

		return v;
	}

	@Override
	public void onClick(View v) {
		// The icon is chosen from the state before the flip, so a masked field gets ic_e_psw_show
		// as it becomes visible.
		if (v == passwordToggle) {
			// 显示密码切换
			passwordToggle
					.setImageResource(passwordVisible ? R.drawable.ic_e_psw_useless
							: R.drawable.ic_e_psw_show);
			passwordVisible = !passwordVisible;
			newPwdEdit
					.setTransformationMethod((passwordVisible ? HideReturnsTransformationMethod
							.getInstance() : PasswordTransformationMethod
							.getInstance()));
			confirmPwdEdit
					.setTransformationMethod((passwordVisible ? HideReturnsTransformationMethod
							.getInstance() : PasswordTransformationMethod
							.getInstance()));
		} else if (v == sendCodeButton) {
			try {
				// The button stays disabled until handleMessage finds at least 60 seconds since
				// lastSendTime. The code field is cleared before a new code is requested.
				sendCodeButton.setEnabled(false);
				codeEdit.setText("");

				JSONObject json = new JSONObject();
				json.put("messageType", "findPassword");
				String phone = phoneView.getText().toString().trim();
				json.put("phone", phone);
				NetUtil.sendGetMessage(json, "sendSmsCode", getHandler());

				// The countdown in handleMessage is measured from this moment.
				lastSendTime = System.currentTimeMillis();
				if (countdownTimer == null) {
					countdownTimer = new Timer();
					countdownTask = new LoginForgetPwdTimerTask(
							LoginForgetPwdFragment.this);
					// The first run is immediate, then every 1000 ms.
					countdownTimer.schedule(countdownTask, 0, 1000);
				}
			} catch (Exception ex) {

			}

		} else if (v == submitButton) {
			// Checks run in the order phone, code, then passwords. message holds the first
			// failure, and each later check runs only while message is still null.
			String message = null;
			String phone = null, code = null;
			// field检查
			submitButton.setEnabled(false);
			if (RegularUtil.isEmpty(phoneView.getText()))
				message = getResources().getString(R.string.err_phone_vacancy);
			else {
				phone = phoneView.getText().toString().trim();

				if (!SystemUtil.isMobileNO(phone))
					message = getResources().getString(
							R.string.err_phone_invalid);
				else {
					if (RegularUtil.isEmpty(codeEdit.getText()))
						message = getResources().getString(
								R.string.err_code_vacancy);
					else {
						code = codeEdit.getText().toString().trim();
						// \w+ needs one or more letters, digits or underscores: "12ab" passes and
						// "12 ab" fails.
						if (!code.matches("\\w+"))
							message = getResources().getString(
									R.string.err_verify_code_invalidChar);
					}
				}
			}

			if (message == null) {
				if (RegularUtil.isEmpty(newPwdEdit.getText())
						|| RegularUtil.isEmpty(confirmPwdEdit.getText()))
					message = getResources().getString(
							R.string.err_newPwd_vacancy);
				else {
					String p = newPwdEdit.getText().toString().trim();
					String c = confirmPwdEdit.getText().toString().trim();
					// Both fields are trimmed before comparing, so trailing spaces do not cause a
					// mismatch.
					if (p.length() != c.length() || !p.equals(c))
						message = getResources().getString(
								R.string.err_pwd_no_equal);
					else {
						// The length must be 6 to 18 inclusive after trimming: 5 characters fail
						// and 18 pass.
						if (p.length() < 6 || p.length() > 18)
							message = getResources().getString(
									R.string.err_pwd_invalid_length);
						else if (!p.matches("\\w+"))
							message = getResources().getString(
									R.string.err_pwd_invalidChar);
					}
				}

			}

			// 验证失败
			if (message != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(message);
				submitButton.setEnabled(true);
			} else {
				// Throttle: taps at 0 ms and 1200 ms send once, and a tap at 1600 ms sends again.
				// A throttled tap only re-enables the button.
				if (System.currentTimeMillis() - lastSubmitTime > 1500) {
					lastSubmitTime = System.currentTimeMillis();

					try {
						JSONObject json = new JSONObject();
						json.put("messageType", "findPassword");
						json.put("phone", phone);
						json.put("vertifyCode", code);
						NetUtil.sendGetMessage(json, "checkSmsCode",
								getHandler());
					} catch (Exception ex) {

					}
				} else {
					submitButton.setEnabled(true);
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		dispose();
		super.onDestroyView();
	}

	public void dispose() {
		if (countdownTimer != null)
			countdownTimer.cancel();
		if (countdownTask != null)
			countdownTask.cancel();
		countdownTimer = null;
		countdownTask = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// span2 is whole seconds since lastSendTime. At 12.4 s it is 12, so the button shows 48.
		// At 60 s or more the label resets, the button is re-enabled and the timer is disposed.
		// Returning true here skips the reply handling below.
		if (msg.what == -16777212) {
			long span = System.currentTimeMillis() - lastSendTime;
			int span2 = (int) (span / 1000);
			if (span2 < 60)
				sendCodeButton.setText("重新获取验证码(" + (60 - span2) + ")秒");
			else {
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setEnabled(true);
				dispose();
			}
			return true;
		}

		// Runs for every other message before the base class is consulted, including the
		// sendSmsCode reply.
		submitButton.setEnabled(true);
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj == null || !(msg.obj instanceof JSONObject))
					break;
				JSONObject json = (JSONObject) msg.obj;

				if (json.has("method")) {
					try {
						String method = json.getString("method");
						if (method.equals("sendSmsCode")) {
							// 发送验证码的结果无需处理
						} else if (method.equals("checkSmsCode")) {
							// 验证验证码成功
							if (registerActivity.getRegisterInfo() == null)
								registerActivity
										.setRegisterInfo(new RegisterInfo());
							// Stores the trimmed phone in the activity's shared RegisterInfo,
							// which was created just above if it was null.
							registerActivity.getRegisterInfo().setPhone(
									phoneView.getText().toString().trim());

							// 忘记密码
							try {
								String phone = phoneView.getText().toString()
										.trim();
								String pwd = newPwdEdit.getText().toString()
										.trim();
								JSONObject jsonIn = new JSONObject();
								jsonIn.put("messageType", "findPassword");
								jsonIn.put("phone", phone);
								// The password is hashed with SystemUtil.md5 before sending. Phone
								// and password are reread from the views when the reply arrives,
								// so edits made while checkSmsCode was pending are what get sent.
								jsonIn.put("newPwd", SystemUtil.md5(pwd));
								NetUtil.sendGetMessage(jsonIn,
										"findAndChangeMyPassword", getHandler());
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else if (method.equals("findAndChangeMyPassword")) {
							if (registerActivity != null) {
								// Stops the countdown before the dialog appears. The listener
								// receives this fragment and can reach registerActivity through
								// getRegisterActivity.
								dispose();
								AlertDialog.Builder b = new AlertDialog.Builder(
										getActivity());
								b.setMessage(getResources().getString(
										R.string.pwd_setd));
								b.setPositiveButton(getResources().getString(
										R.string.sure),
										new LoginForgetPwdDialogListener(this));
								b.show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		// Returns false whether or not the message was handled.
		return false;
	}
}
