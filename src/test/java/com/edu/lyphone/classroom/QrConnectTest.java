package com.edu.lyphone.classroom;

import static org.junit.Assert.assertTrue;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import org.junit.Test;

/** The teacher scans the board's QR code and logs in to that board. */
public class QrConnectTest extends ClassroomTestBase {

	@Test
	public void scanningTheBoardsCodeLogsInWithItsTime() throws Exception {
		startPlatform();
		startPc();
		signedInAs("1", "teacher01");
		LoginActivity a = start(LoginActivity.class);
		a.findViewById(R.id.connect_big_scan).performClick();
		MipcaActivityCapture scan = start(MipcaActivityCapture.class, started(MipcaActivityCapture.class));
		point(scan, pc.qrText());
		String login = frame("LoginTeacherCollege");
		assertTrue(login, login.contains("\"loginAction\":\"qrcode\"") && login.contains("\"loginTime\":\"" + pc.qrTime + "\""));
		assertTrue(scan.isFinishing());
		started(MainActivity.class);
	}
}
