package com.edu.lyphone.classroom;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.edu.lyphone.teaPhone.common.widget.KNetProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A class joined less than 30 minutes ago is joined again without a tap; a lost link comes back by itself. */
public class ReconnectTest extends ClassroomTestBase {

	@Test
	public void recentClassIsJoinedAgainFromTheHomeTabs() throws Exception {
		startPlatform();
		startPc();
		ClientSocketUtil.putString("loginTime", String.valueOf(System.currentTimeMillis() - 10 * 60 * 1000L));
		ClientSocketUtil.putString("loginIP", "127.0.0.1");
		ClientSocketUtil.putString("loginType", "teacher");
		loginHome("teacher01");
		Intent relink = started(LoginActivity.class);
		assertTrue(relink.getBooleanExtra("reLink", false));
		start(LoginActivity.class, relink);
		String login = frame("LoginTeacherCollege");
		assertTrue(login, login.contains("\"uId\":\"teacher01\"") && login.contains("\"versionCode\":\"2.00.0003\""));
		started(MainActivity.class);
	}

	@Test
	public void lostLinkIsRestoredAndTheSessionRebound() throws Exception {
		cloudLogin();
		enterClass();
		pc.dropConnections();
		frame("TeaReqAppType");
		String session = frame("RefreshUserSession");
		assertTrue(session, session.contains("\"role\":\"tea\"") && session.contains("\"uId\":\"teacher01\""));
		// the notice of the restored link shows while the screen goes on
		idleUntil("the reconnect notice", () -> ShadowDialog.getLatestDialog() instanceof KNetProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing());
	}
}
