package com.edu.lyphone.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.teacher.dialog.StudentLoginPwdDialog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The board refuses a login, or the versions do not match: the connect screen says why; a board's connection password is asked for. */
public class LoginRefusalTest extends ClassroomTestBase {

	@Test
	public void studentJoinsABoardWithAConnectionPassword() throws Exception {
		startPc("8888");
		signedInAs("0", "student01");
		LoginActivity a = start(LoginActivity.class);
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.connect_result);
		idleUntil("a found board", () -> list.getChildCount() > 0);
		list.getChildAt(0).performClick();
		frame("LoginStuCollege");
		// refused; OK asks for the password: empty is refused on the phone, a wrong one by the board
		Dialog pwd = askedForThePassword();
		pwd.findViewById(R.id.login_btn).performClick();
		assertTrue(pwd.findViewById(R.id.error_text).isShown());
		assertEquals("连接密码为空！", ((TextView) pwd.findViewById(R.id.error_text)).getText().toString());
		((EditText) pwd.findViewById(R.id.password)).setText("1234");
		pwd.findViewById(R.id.login_btn).performClick();
		assertTrue(frame("LoginStuCollege").contains("\"linkPwd\":\"1234\""));
		pwd = askedForThePassword();
		((EditText) pwd.findViewById(R.id.password)).setText("8888");
		pwd.findViewById(R.id.login_btn).performClick();
		assertTrue(frame("LoginStuCollege").contains("\"linkPwd\":\"8888\""));
		started(MainActivityStudent.class);
	}

	@Test
	public void teacherJoinsABoardWithAConnectionPassword() throws Exception {
		startPc("8888");
		signedInAs("1", "teacher01");
		LoginActivity a = start(LoginActivity.class);
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.connect_result);
		idleUntil("a found board", () -> list.getChildCount() > 0);
		list.getChildAt(0).performClick();
		frame("LoginTeacherCollege");
		Dialog pwd = askedForThePassword();
		((EditText) pwd.findViewById(R.id.password)).setText("8888");
		pwd.findViewById(R.id.login_btn).performClick();
		assertTrue(frame("LoginTeacherCollege").contains("\"linkPwd\":\"8888\""));
		assertEquals("Room1", started(MainActivity.class).getStringExtra("action"));
	}

	/** Waits for the board's refusal of the password, taps OK and returns the password dialog it opens. */
	private Dialog askedForThePassword() throws Exception {
		idleUntil("the refusal", () -> dialogText().contains("连接密码错误"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof StudentLoginPwdDialog);
		assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.error_text).isShown());
		return ShadowDialog.getLatestDialog();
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
