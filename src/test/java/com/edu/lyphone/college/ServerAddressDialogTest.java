package com.edu.lyphone.college;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.dialog.IpSetDialog;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Platform;

/** On a fresh install the server dialog of the login page says where the platform is. */
public class ServerAddressDialogTest extends AppTestBase {

	@Test
	public void dialogChecksTheAddressAndTheLoginGoesThere() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		platform = new Platform(port, null);
		platform.start();
		LoginRegisterActivity a = start(LoginRegisterActivity.class);
		View login = a.getFragmentManager().findFragmentByTag("LoginRegisterFragment").getView();
		((EditText) login.findViewById(R.id.input_account)).setText("teacher01");
		((EditText) login.findViewById(R.id.input_password)).setText("teacher01");
		login.findViewById(R.id.btn_login).performClick();
		final TextView loginErr = (TextView) login.findViewById(R.id.errView);
		idleUntil("no platform yet", () -> loginErr.getText().length() > 0);
		viewWithText(login, "服务器设置").performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof IpSetDialog);
		TextView err = (TextView) d.findViewById(R.id.errorView);

		enter(d, "300.1.1.1", "8080");
		assertEquals("IP地址格式不正确", err.getText().toString());
		enter(d, "127.0.0.1", "80a");
		assertEquals("端口格式不正确", err.getText().toString());
		assertTrue(d.isShowing());
		enter(d, "127.0.0.1", "70000");
		assertTrue(d.isShowing());
		enter(d, "127.0.0.1", String.valueOf(port));
		assertFalse(d.isShowing());

		login.findViewById(R.id.btn_login).performClick();
		platform.waitFor("mobileLogin", 10000);
		final Intent[] next = new Intent[1];
		idleUntil("MainTabActivity", () -> (next[0] = nextStarted()) != null);
		assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
	}

	private static void enter(Dialog d, String ip, String port) {
		((EditText) d.findViewById(R.id.ipText)).setText(ip);
		((EditText) d.findViewById(R.id.portText)).setText(port);
		d.findViewById(R.id.okBtn).performClick();
	}
}
