package com.edu.lyphone.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.google.gson.JsonObject;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher's login screen logs in to the platform. */
public class CloudLoginTest extends AppTestBase {

	@Test
	public void launcherOpensTheLoginScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(LoginRegisterActivity.class.getName(), launch.getComponent().getClassName());
		LoginRegisterActivity a = start(LoginRegisterActivity.class, launch);
		assertNotNull(a.findViewById(R.id.input_account));
		assertNotNull(a.findViewById(R.id.input_password));
		assertEquals(CollegeApp.class, a.getApplication().getClass());
	}

	@Test
	public void seededTeacherLogsInAndReachesTheHomeTabs() throws Exception {
		startPlatform();
		LoginRegisterActivity a = start(LoginRegisterActivity.class);
		((EditText) a.findViewById(R.id.input_account)).setText("teacher01");
		((EditText) a.findViewById(R.id.input_password)).setText("teacher01");
		((Button) a.findViewById(R.id.btn_login)).performClick();
		JsonObject params = platform.waitFor("mobileLogin", 10000);
		assertEquals(SystemUtil.md5("teacher01"), params.get("password").getAsString());
		final Intent[] next = new Intent[1];
		idleUntil("MainTabActivity", () -> (next[0] = nextStarted()) != null);
		assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
		assertNotNull(ClientSocketUtil.getString("token", null));
		assertTrue(SystemUtil.isTeacher());
	}

	@Test
	public void wrongPasswordShowsThePlatformsMessage() throws Exception {
		startPlatform();
		LoginRegisterActivity a = start(LoginRegisterActivity.class);
		((EditText) a.findViewById(R.id.input_account)).setText("teacher01");
		((EditText) a.findViewById(R.id.input_password)).setText("wrong1");
		((Button) a.findViewById(R.id.btn_login)).performClick();
		platform.waitFor("mobileLogin", 10000);
		final TextView err = (TextView) a.findViewById(R.id.errView);
		idleUntil("an error text", () -> err.getText().length() > 0);
	}
}
