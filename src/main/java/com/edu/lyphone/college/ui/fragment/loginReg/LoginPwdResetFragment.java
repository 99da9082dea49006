/*
 * Lets the user set a new password for the phone already held in the host activity's RegisterInfo.
 * onCreateView shows that phone. onClick validates the two password fields and sends
 * findAndChangeMyPassword with the MD5 of the password, at most once per 1500 ms. handleMessage
 * shows a confirmation dialog whose listener receives this fragment. RegisterInfo must be set
 * before the view is created.
 */
package com.edu.lyphone.college.ui.fragment.loginReg;

import android.app.AlertDialog;
import android.os.Bundle;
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
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;

import org.json.JSONObject;

import unnamed.LoginPwdResetDialogListener;

/**
 * 重置密码
 */
public class LoginPwdResetFragment extends BaseFragment implements
		View.OnClickListener {
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private ImageView passwordToggle;
	private TextView phoneView;
	private Button submitButton;

	/**
	 * False means both fields are masked; each toggle tap flips it for both fields.
	 */
	private boolean passwordVisible;

	private LoginRegisterActivity registerActivity;

	/**
	 * 上次提交时间
	 */
	private long lastSubmitTime = 0;

	// 供对话框监听器访问
	public static LoginRegisterActivity getRegisterActivity(
			LoginPwdResetFragment fragment) {
		// Null until onCreateView has run.
		return fragment.registerActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ui_login_pwd_reset, null);
		registerActivity = (LoginRegisterActivity) getActivity();
		phoneView = (TextView) v.findViewById(R.id.login_forgetpwd_phone);
		newPwdEdit = (EditText) v
				.findViewById(R.id.login_forgetpwd_resetpassword);
		confirmPwdEdit = (EditText) v
				.findViewById(R.id.login_forgetpwd_confirmpassword);
		passwordToggle = (ImageView) v
				.findViewById(R.id.login_forgetpwd_password_toggle);
		errView = (TextView) v.findViewById(R.id.login_forgetpwd_err);

		submitButton = (Button) v.findViewById(R.id.submit);

		// Throws NullPointerException if getRegisterInfo() returns null, so the activity must hold
		// a RegisterInfo before this view is created.
		phoneView.setText(registerActivity.getRegisterInfo().getPhone());

		passwordToggle.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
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
		} else if (v == submitButton) {
			String message = null;
			// field检查
			submitButton.setEnabled(false);
			// Hides any earlier error before validating again.
			errView.setVisibility(View.GONE);

			// pwd is set only when every check passes, so a non-null message always leaves pwd
			// null.
			String pwd = null;

			if (RegularUtil.isEmpty(newPwdEdit.getText())
					|| RegularUtil.isEmpty(confirmPwdEdit.getText()))
				message = getResources().getString(R.string.err_newPwd_vacancy);
			else {
				String p = newPwdEdit.getText().toString().trim();
				String c = confirmPwdEdit.getText().toString().trim();
				// Both fields are trimmed before comparing, so trailing spaces do not cause a
				// mismatch.
				if (p.length() != c.length() || !p.equals(c))
					message = getResources().getString(
							R.string.err_pwd_no_equal);
				else {
					// Length 6 to 18 inclusive after trimming, then \w+ allows only letters,
					// digits and underscores: "abc_12" passes and "abc 12" fails.
					if (p.length() < 6 || p.length() > 18)
						message = getResources().getString(
								R.string.err_pwd_invalid_length);
					else if (!p.matches("\\w+"))
						message = getResources().getString(
								R.string.err_pwd_invalidChar);
					else
						pwd = p;
				}
			}

			// 验证失败
			if (message != null) {
				errView.setVisibility(View.VISIBLE);
				errView.setText(message);
				submitButton.setEnabled(true);
			} else {
				// 提交新密码
				if (System.currentTimeMillis() - lastSubmitTime > 1500) {
					// Throttle: taps at 0 ms and 1200 ms send once, and a tap at 1600 ms sends
					// again; a throttled tap only re-enables the button.
					try {
						lastSubmitTime = System.currentTimeMillis();
						// The phone comes from RegisterInfo, not from the displayed view.
						String phone = registerActivity.getRegisterInfo()
								.getPhone();
						JSONObject json = new JSONObject();
						json.put("messageType", "findPassword");
						json.put("phone", phone);
						json.put("newPwd", SystemUtil.md5(pwd));
						NetUtil.sendGetMessage(json, "findAndChangeMyPassword",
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
	public boolean handleMessage(Message msg) {
		// Runs for every message before the base class is consulted.
		submitButton.setEnabled(true);

		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				// Any -16777214 message the base class accepts shows the success dialog; its
				// content is not inspected.
				if (registerActivity != null) {
					AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
					b.setMessage(getResources().getString(R.string.pwd_setd));
					b.setPositiveButton(getResources().getString(R.string.sure),
							new LoginPwdResetDialogListener(this));
					b.show();
				}
				break;
			}
		}
		// Returns false whether or not the message was handled.
		return false;
	}

}
