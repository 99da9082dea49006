package com.edu.lyphone.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.util.SystemUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A forgotten password is reset by SMS code, and the new one logs in. */
public class ForgetPasswordTest extends AppTestBase {

	@Test
	public void passwordIsResetBySmsCodeAndTheNewOneLogsIn() throws Exception {
		startPlatform();
		final LoginRegisterActivity a = start(LoginRegisterActivity.class);
		View login = page(a, "LoginRegisterFragment");
		viewWithText(login, "忘记密码").performClick();

		View forget = page(a, "LoginForgetPwdFragment");
		type(forget, R.id.login_forgetpwd_phone, "13800000001");
		forget.findViewById(R.id.login_forgetpwd_sendcode).performClick();
		final long sent = System.currentTimeMillis();
		idleUntil("an SMS code", () -> platform.smsCode("13800000001") != null);
		idleUntil("the user to read it (the page ignores a submit within 1.5 s of sending)",
				() -> System.currentTimeMillis() - sent > 1600);
		type(forget, R.id.login_forgetpwd_code, platform.smsCode("13800000001"));
		type(forget, R.id.login_forgetpwd_resetpassword, "newpass1");
		type(forget, R.id.login_forgetpwd_confirmpassword, "newpass1");
		forget.findViewById(R.id.submit).performClick();
		idleUntil("the new password sent", () -> platform.received().toString().contains("findAndChangeMyPassword"));
		assertEquals(SystemUtil.md5("newpass1"),
				platform.waitFor("findAndChangeMyPassword", 10000).get("newPwd").getAsString());

		idleUntil("the 'password set' dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil("the login page alone", () -> !a.getFragmentManager().findFragmentByTag("LoginForgetPwdFragment").isAdded());

		type(login, R.id.input_account, "teacher01");
		type(login, R.id.input_password, "newpass1");
		login.findViewById(R.id.btn_login).performClick();
		final Intent[] next = new Intent[1];
		idleUntil("MainTabActivity", () -> (next[0] = nextStarted()) != null);
		assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void backButtonLeavesTheForgetPageForTheLoginPage() throws Exception {
		final LoginRegisterActivity a = start(LoginRegisterActivity.class);
		viewWithText(page(a, "LoginRegisterFragment"), "忘记密码").performClick();
		viewWithText(page(a, "LoginForgetPwdFragment"), "返回").performClick();
		idleUntil("the login page alone", () -> !a.getFragmentManager().findFragmentByTag("LoginForgetPwdFragment").isAdded());
		assertNull(nextStarted());
	}

	private View page(final LoginRegisterActivity a, final String tag) throws Exception {
		idleUntil(tag, () -> a.getFragmentManager().findFragmentByTag(tag) != null
				&& a.getFragmentManager().findFragmentByTag(tag).getView() != null);
		return a.getFragmentManager().findFragmentByTag(tag).getView();
	}

	private static void type(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}
}
