package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The teacher leaves the class from the remote's menu. */
public class TeacherLogoutTest extends TeacherClassTestBase {

	@Test
	public void logoutTellsTheBoardClosesTheLinkAndForgetsTheBoard() throws Exception {
		MainActivity home = enterClass();
		assertEquals("127.0.0.1", ClientSocketUtil.getString("loginIP", ""));
		moreMenuItem(home, "退出课堂").performClick();
		assertEquals("{}", frame("LogoutTeacher"));
		assertTrue(home.isFinishing());
		assertFalse(CollegeApp.clientJsonOf(CollegeApp.getInstance()).isConnected());
		assertEquals("0", ClientSocketUtil.getString("loginTime", ""));
		assertEquals("", ClientSocketUtil.getString("loginType", "x"));
		assertEquals("", ClientSocketUtil.getString("loginIP", "x"));
	}

	@Test
	public void backLeavesOnlyWhenPressedTwice() throws Exception {
		MainActivity home = enterClass();
		home.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertEquals("{}", frame("LogoutTeacher"));
		assertTrue(home.isFinishing());
		assertEquals("0", ClientSocketUtil.getString("loginTime", ""));
	}
}
