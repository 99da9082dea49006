/*
 * Changes the signed-in user's password. onCreate binds three password fields, a visibility
 * toggle, an error label and a submit button. onClick either switches masking on all three fields
 * or validates the input and sends a "changeMyPassword" request through NetUtil, with both
 * passwords MD5-hashed. The reply arrives in handleMessage through getHandler(). It re-enables
 * submit and, for code -16777214 accepted by the base class, shows a dialog whose OK button uses
 * FinishOnClickListener.
 */
package com.edu.lyphone.college.ui.fragment.person;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;

import org.json.JSONObject;

import unnamed.FinishOnClickListener;

public class ModiPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private ImageView passwordToggle;
	private TextView errorText;
	/**
	 * Starts false, so the fields begin masked; onClick flips it on every tap of the toggle.
	 */
	private boolean passwordVisible;
	private Button submitButton;
	/**
	 * Time of the last request actually sent; starting at 0 lets the first valid submit pass the
	 * 1500 ms gate.
	 */
	private long lastSubmitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modi_pwd);
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
		passwordToggle = (ImageView) findViewById(R.id.password_toggle);
		errorText = (TextView) findViewById(R.id.grammar_notice_text);
		submitButton = (Button) findViewById(R.id.submit_btn);
		passwordToggle.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Re-enabled for every incoming message, before the base class filters it, so a failed
		// reply also unlocks the button.
		submitButton.setEnabled(true);
		if (super.handleMessage(msg)) {
			switch (msg.what) {

			case -16777214:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.mod_pwd_success));
				builder.setPositiveButton(getResources().getString(R.string.ok), new FinishOnClickListener(this));
				builder.show();
				break;
			}
		}
		// Always reports the message as handled, whatever the base class returned.
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == passwordToggle) {// 密码显示切换
			// The icon is picked from the old state: while masked (false) it switches to ic_hide
			// as the text becomes visible.
			passwordToggle.setImageResource(passwordVisible ? R.drawable.ic_show : R.drawable.ic_hide);
			passwordVisible = !passwordVisible;
			// One shared transformation instance is applied to all three fields so they always
			// show or mask together.
			TransformationMethod method = null;
			if (passwordVisible) {
				method = HideReturnsTransformationMethod.getInstance();
			} else {
				method = PasswordTransformationMethod.getInstance();
			}
			oldPwdEdit.setTransformationMethod(method);
			newPwdEdit.setTransformationMethod(method);
			confirmPwdEdit.setTransformationMethod(method);

		} else if (v == submitButton) {
			// Disabled first so repeated taps cannot send twice; every path below re-enables it
			// except a sent request, which waits for handleMessage.
			submitButton.setEnabled(false);
			errorText.setVisibility(View.GONE);
			String errMsg = null;

			String oldPwd = null;
			if (!RegularUtil.isEmpty(oldPwdEdit.getText())) {
				oldPwd = oldPwdEdit.getText().toString().trim();
				// Checked on trimmed text, 6 to 18 inclusive: "abc12" (5) gets the length alert,
				// while "abc_123" passes because \w accepts letters, digits and underscore.
				if (oldPwd.length() >= 6 && oldPwd.length() <= 18) {
					if (!oldPwd.matches("\\w+")) {
						errMsg = getResources().getString(R.string.pwd_err_alert);
					}
				} else {
					errMsg = getResources().getString(R.string.pwd_len_err_alert);
				}
			} else {
				errMsg = getResources().getString(R.string.old_pwd_hint);
			}

			String newPwd = null;
			// The new password is examined only if the old one passed, so only the first error is
			// shown.
			if (errMsg == null) {
				if (RegularUtil.isEmpty(newPwdEdit.getText()) || RegularUtil.isEmpty(confirmPwdEdit.getText())) {
					errMsg = getResources().getString(R.string.pwd_hint);
				} else {
					newPwd = newPwdEdit.getText().toString().trim();
					String confirmPwd = confirmPwdEdit.getText().toString().trim();
					if (newPwd.length() != confirmPwd.length() || !newPwd.equals(confirmPwd)) {
						errMsg = getResources().getString(R.string.pwd_checked_err);
					} else {
						if (newPwd.length() >= 6 && newPwd.length() <= 18) {
							if (!newPwd.matches("\\w+")) {
								errMsg = getResources().getString(R.string.pwd_err_alert);
							}
						} else {
							errMsg = getResources().getString(R.string.pwd_len_err_alert);
						}
					}
				}
			}
			if (errMsg == null) {
				// errMsg being null here guarantees both oldPwd and newPwd were assigned above.
				if (oldPwd.equals(newPwd)) {
					errMsg = getResources().getString(R.string.modi_pwd_same_err);
				}
			}

			if (errMsg != null) {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText(errMsg);
				submitButton.setEnabled(true);
			} else {
				// Drops a second valid submit within 1500 ms of the last send: sent at 10000,
				// clicked at 11200, the gap 1200 is not over 1500, so nothing is sent.
				if (System.currentTimeMillis() - lastSubmitTime > 1500) {
					try {
						// Stamped before the JSON is built, so the window applies even if building
						// the request throws.
						lastSubmitTime = System.currentTimeMillis();
						JSONObject jsonObject = new JSONObject();
						// Both values are MD5-hashed and upper-cased before being put in the
						// request.
						jsonObject.put("oldPwd", SystemUtil.md5(oldPwd).toUpperCase());
						jsonObject.put("newPwd", SystemUtil.md5(newPwd).toUpperCase());
						NetUtil.sendGetMessage(jsonObject, "changeMyPassword", getHandler());
					} catch (Exception e) {
					}
				} else {
					submitButton.setEnabled(true);
				}
			}
		}
	}
}
