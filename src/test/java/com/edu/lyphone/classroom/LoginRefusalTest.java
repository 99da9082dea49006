package com.edu.lyphone.classroom;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;

import org.junit.Test;

/** J35: the board refuses a login, or the versions do not match: the connect screen says why. */
public class LoginRefusalTest extends ClassroomTestBase {

	@Test
	public void studentWithAWrongConnectionPasswordIsToldSo() throws Exception {
		startPc("8888");
		signedInAs("0", "student01");
		LoginActivity a = start(LoginActivity.class);
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.connect_result);
		idleUntil("a found board", () -> list.getChildCount() > 0);
		list.getChildAt(0).performClick();
		frame("LoginStuCollege");
		idleUntil("the refusal", () -> dialogText().contains("连接密码错误"));
	}

	@Test
	public void expiredBoardCodeAsksForAFreshOne() throws Exception {
		startPc();
		signedInAs("1", "teacher01");
		LoginActivity a = start(LoginActivity.class);
		a.findViewById(R.id.connect_big_scan).performClick();
		MipcaActivityCapture scan = start(MipcaActivityCapture.class, started(MipcaActivityCapture.class));
		point(scan, pc.qrText().replace(pc.qrTime, "1600000000"));
		assertTrue(frame("LoginTeacherCollege").contains("\"loginTime\":\"1600000000\""));
		idleUntil("the expired-code dialog", () -> dialogText().equals(a.getString(R.string.is_qrcode_over)));
	}

	@Test
	public void olderBoardCodeIsRefusedBeforeAnyLogin() throws Exception {
		startPc();
		signedInAs("1", "teacher01");
		LoginActivity a = start(LoginActivity.class);
		a.findViewById(R.id.connect_big_scan).performClick();
		MipcaActivityCapture scan = start(MipcaActivityCapture.class, started(MipcaActivityCapture.class));
		point(scan, pc.qrText().replace("2.00.0003", "2.00.0002"));
		idleUntil("the board-too-old dialog", () -> dialogText().startsWith("抱歉，服务端版本过低") && dialogText().contains("2.00.0002"));
		assertNull(pc.waitFor("LoginTeacherCollege", 0));
	}
}
