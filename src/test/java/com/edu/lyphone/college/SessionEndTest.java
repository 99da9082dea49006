package com.edu.lyphone.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.MyStudyActivity;

import java.time.Duration;

import org.junit.Test;

/** The session ends by the platform's token error or by logout on the "my" tab. */
public class SessionEndTest extends AppTestBase {

	@Test
	public void tokenErrorReturnsToLoginWhichLogsInAgainFromTheSavedPassword() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		platform.expireTokens();
		viewWithText(home.findViewById(R.id.fl_content), "我的学习").performClick();
		MyStudyActivity study = start(MyStudyActivity.class, nextStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list loads 500 ms after opening
		Intent back = waitForStart(LoginRegisterActivity.class);
		assertTrue(back.getBooleanExtra("isLogout", false));
		assertTrue(study.isFinishing());

		start(LoginRegisterActivity.class, back);
		platform.waitFor("mobileLogin", 10000);
		platform.waitFor("mobileLogin", 10000);
		waitForStart(MainTabActivity.class);
	}

	@Test
	public void logoutBlanksThePasswordSoTheLoginPageWaits() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("teacher01");
		home.findViewById(R.id.rb_mycontext).performClick();
		idleUntil("the 'my' tab", () -> home.findViewById(R.id.logoutBtn) != null);
		home.findViewById(R.id.logoutBtn).performClick();
		Intent back = waitForStart(LoginRegisterActivity.class);
		assertTrue(back.getBooleanExtra("isLogout", false));
		assertTrue(home.isFinishing());

		LoginRegisterActivity login = start(LoginRegisterActivity.class, back);
		assertEquals("teacher01", ((EditText) login.findViewById(R.id.input_account)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
		assertNull(nextStarted());
	}

	private Intent waitForStart(Class<?> cls) throws Exception {
		final Intent[] next = new Intent[1];
		idleUntil(cls.getSimpleName(), () -> {
			Intent i = nextStarted();
			if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
				next[0] = i;
			}
			return next[0] != null;
		});
		return next[0];
	}
}
