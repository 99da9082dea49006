/*
 * Asks for the connection password before logging in. The field is prefilled from
 * LoginActivity.linkPwd. On login, the entered password is stored back there, and either
 * teacherLogin or studentLogin is started on LoginActivity, depending on SystemUtil.isTeacher(),
 * with the user name and school code given to the constructor. The close button only dismisses.
 */
package com.edu.lyphone.teaPhone.teacher.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.R;

public class StudentLoginPwdDialog extends Dialog implements View.OnClickListener {
	private LoginActivity activity;
	private String userName, schoolCode;

	private EditText passwordInput;
	private Button loginButton;
	private ImageView closeButton;

	private LinearLayout errorLayout;
	private TextView errorText;

	/**
	 * userName and schoolCode are passed through unchanged to the login call together with the
	 * entered password.
	 */
	public StudentLoginPwdDialog(LoginActivity context, int theme,
			String userName, String schoolCode) {
		super(context, theme);
		this.activity = context;
		this.userName = userName;
		this.schoolCode = schoolCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();// 得到对话框
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.student_login_pwd_dialog);
		window.setGravity(Gravity.CENTER);

		passwordInput = (EditText) findViewById(R.id.password);
		passwordInput.setText(LoginActivity.linkPwd);
		// The cursor goes to the length of the trimmed text. For a stored "abc  ", it lands after
		// "c", before the trailing spaces.
		passwordInput.setSelection(passwordInput.getText().toString().trim()
				.length());// 光标所在位置

		loginButton = (Button) findViewById(R.id.login_btn);
		closeButton = (ImageView) findViewById(R.id.close_btn);

		loginButton.setOnClickListener(this);
		setCanceledOnTouchOutside(false);

		closeButton.setOnClickListener(this);

		// The window is sized to its content after the views are set up.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		errorText = (TextView) findViewById(R.id.error_text);
	}

	/**
	 * 点击登录或关闭
	 */
	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			String password = passwordInput.getText().toString();
			// Whitespace-only input counts as empty. The error row is shown and the dialog stays
			// open, so the user can retry.
			if (password.trim().equals("") || passwordInput.getText() == null) {
				errorLayout.setVisibility(View.VISIBLE);
				errorText.setText("连接密码为空！");
			} else {
				// The password is saved before logging in, so the next time this dialog opens it
				// is prefilled with this value.
				LoginActivity.getInstance_2().linkPwd = password;
				// 进行登录方法
				if (SystemUtil.isTeacher()) {
					LoginActivity.getInstance_2().teacherLogin(userName,
							schoolCode, password);
				} else {
					LoginActivity.getInstance_2().studentLogin(userName,
							schoolCode, password);
				}
				// The dialog closes right after the login call is started. A failed login is not
				// reported by this dialog.
				this.dismiss();
			}
		} else if (v == closeButton) {
			this.dismiss();
		}
	}
}
