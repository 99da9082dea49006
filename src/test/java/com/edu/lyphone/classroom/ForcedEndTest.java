package com.edu.lyphone.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The board ends the class: the remote says why and closes. */
public class ForcedEndTest extends ClassroomTestBase {

	@Test
	public void courseDeletedOnTheBoardEndsTheClass() throws Exception {
		cloudLogin();
		MainActivity m = enterClass();
		pc.push("teacherexit {\"reason\":\"1\"}");
		idleUntil("the dialog", () -> dialogText().equals("服务端课程被删除，请稍后重新登录!"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil("the remote closes", () -> m.isFinishing());
		assertEquals("0", ClientSocketUtil.getString("loginTime", ""));
	}

	@Test
	public void sameTeacherOnAnotherPhoneTakesTheBoard() throws Exception {
		cloudLogin();
		enterClass();
		WebSocketClient other = new WebSocketClient(new URI("ws://127.0.0.1:13600")) {
			public void onOpen(ServerHandshake h) {
				send("LoginTeacherCollege-1 {\"uId\":\"teacher01\",\"loginAction\":\"click\",\"versionCode\":\"2.00.0003\"}");
			}

			public void onMessage(String message) {
			}

			public void onClose(int code, String reason, boolean remote) {
			}

			public void onError(Exception ex) {
			}
		};
		assertTrue(other.connectBlocking());
		idleUntil("the dialog", () -> dialogText().equals("已有新设备连接白板，本次连接中断！"));
		other.closeBlocking();
	}

	@Test
	public void boardGoneForGoodSaysTheNetworkIsBusy() throws Exception {
		cloudLogin();
		enterClass();
		pc.stop();
		idleUntil("the dialog", () -> dialogText().equals("网络忙，请稍后重试!"));
	}
}
