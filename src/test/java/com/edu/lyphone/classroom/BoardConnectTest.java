package com.edu.lyphone.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.VersionCheckDialog2;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The connect screen finds the board on the LAN and a tap on it logs the teacher in. */
public class BoardConnectTest extends ClassroomTestBase {

	@Test
	public void teacherTapsTheFoundBoardAndReachesTheRemote() throws Exception {
		startPlatform();
		startPc();
		// the board holds a newer teacher app than the phone's
		FileOutputStream apk = new FileOutputStream(new File(pc.root(), "apk/teacher-2.01.0000.apk"));
		apk.write(new byte[] { 'P', 'K', 3, 4 });
		apk.close();
		signedInAs("1", "teacher01");
		LoginActivity a = start(LoginActivity.class);
		// the platform's newest release is above the app's version: the connect screen offers it
		idleUntil("the platform's update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionCheckDialog2);
		ShadowDialog.getLatestDialog().findViewById(R.id.diaglog2_cancel).performClick();
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.connect_result);
		idleUntil("a found board", () -> list.getChildCount() > 0);
		TextView row = (TextView) list.getChildAt(0);
		assertEquals("Room1:127.0.0.1", row.getText().toString());
		row.performClick();
		assertEquals("TeaReqHeartbeatTimeOut", frame("TeaReqHeartbeatTimeOut"));
		// the board's own update check offers its newer app; "取消" goes on with the login
		idleUntil("the board's upgrade question", () -> "服务器有不同版本，是否同步".equals(dialogText()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		String login = frame("LoginTeacherCollege");
		assertTrue(login, login.contains("\"loginAction\":\"click\"") && login.contains("\"uId\":\"teacher01\""));
		Intent main = started(MainActivity.class);
		assertEquals("Room1", main.getStringExtra("action"));
	}

	@Test
	public void headPhotoGoesToTheBoardBeforeTheLogin() throws Exception {
		startPc();
		signedInAs("0", "student01");
		File head = File.createTempFile("head", ".png");
		FileOutputStream out = new FileOutputStream(head);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		out.close();
		ClientInfo.setHeadSculpturePath(head.getPath());
		try {
			LoginActivity a = start(LoginActivity.class);
			final LinearLayout list = (LinearLayout) a.findViewById(R.id.connect_result);
			idleUntil("a found board", () -> list.getChildCount() > 0);
			list.getChildAt(0).performClick();
			String login = frame("LoginStuCollege");
			String stored = login.replaceAll(".*\"headpath\":\"([^\"]*)\".*", "$1");
			assertTrue(login, stored.endsWith(".png") && new File(new File(pc.root(), "tmp"), stored).length() == head.length());
		} finally {
			ClientInfo.setHeadSculpturePath(null);
		}
	}

	@Test
	public void noBoardOnTheLanIsSaid() throws Exception {
		ClientSocketUtil.putString("boardcastAddr", "127.0.0.1");
		signedInAs("1", "teacher01");
		LoginActivity a = start(LoginActivity.class);
		idleUntil("the toast", () -> "未搜索到服务器".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.connect_result)).getChildCount());
	}
}
