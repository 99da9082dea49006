package com.edu.lyphone.classroom;

import static org.junit.Assert.assertTrue;

import com.alletor.CREventArgs;
import com.alletor.ClientJson;
import com.alletor.CommandCallBack;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The app's WebSocket client talks to the PC; a reply finds its request by id, a push becomes a broadcast a screen takes. */
public class ClassroomLinkTest extends ClassroomTestBase {

	@Test
	public void repliesReachTheirRequestAndPushesReachTheScreen() throws Exception {
		startPc();
		start(LoginActivity.class);
		ClientJson client = (ClientJson) CollegeApp.getInstance().getClient();
		client.setUrl("127.0.0.1", "13600");
		assertTrue(client.connect(10000));
		pc.waitFor("TeaReqHeartbeatTimeOut", 5000);
		String first = pc.received().get(0);
		assertTrue(first, first.matches("TeaReqHeartbeatTimeOut-\\d+ .*"));

		final Object[] reply = new Object[1];
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("from", "select");
		client.sendClientJsonTCPForWait("TeaCoursewareCheck", p, new CommandCallBack() {
			public void onReceiveCmdResult(CREventArgs evt) {
				reply[0] = evt.getResult();
			}
		}, null);
		idleUntil("the reply", () -> reply[0] != null);
		assertTrue(String.valueOf(reply[0]), String.valueOf(reply[0]).contains("\"from\":\"select\""));

		pc.push("teacherexit {\"reason\":\"1\"}");
		idleUntil("the screen's dialog", () -> dialogText().equals("服务端课程被删除，请稍后重新登录!"));
	}
}
