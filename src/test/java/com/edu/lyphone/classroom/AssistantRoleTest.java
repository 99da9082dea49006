package com.edu.lyphone.classroom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** An assistant (platform status 2) picks whether to teach or to attend; "听课" logs in as a student. */
public class AssistantRoleTest extends ClassroomTestBase {

	@Test
	public void assistantWhoAttendsLogsInAsAStudent() throws Exception {
		// the seeded assistant signs in to the platform, then connects to the class from the home's "more" menu
		startPlatform();
		startPc();
		MainTabActivity home = loginHome("assistant01");
		viewWithText(home.getWindow().getDecorView(), "更多").performClick();
		viewWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "连接课堂").performClick();
		LoginActivity a = start(LoginActivity.class, started(LoginActivity.class));
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.connect_result);
		idleUntil("a found board", () -> list.getChildCount() > 0);
		list.getChildAt(0).performClick();
		idleUntil("the role chooser", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "上课", "听课" }, shadowOf(chooser).getItems());
		shadowOf(chooser).clickOnItem(1);
		String login = frame("LoginStuCollege");
		assertTrue(login, login.contains("\"isAssistant\":true") && login.contains("\"assistantAs\":\"student\"")
				&& login.contains("\"uId\":\"assistant01\""));
		started(MainActivityStudent.class);
	}
}
