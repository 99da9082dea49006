package com.edu.lyphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareJoinClass;
import com.google.gson.JsonObject;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A student who is not in the class joins it from its detail page. */
public class JoinClassTest extends AppTestBase {

	@Test
	public void studentJoinsClassWithSerialAndMail() throws Exception {
		startPlatform();
		loginHome("student01");
		// the seeded student is in class 20 already: leave it first, on the platform
		String call = "{\"token\":\"" + ClientSocketUtil.getString("token", "") + "\",\"method\":\"doExitClasses\",\"params\":{\"id\":20}}";
		new URL(ClientSocketUtil.getCloudBaseWebUrl() + "control.do?jsonParams=" + URLEncoder.encode(call, "UTF-8")).openStream().close();

		Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursewareDetailShow.class);
		open.putExtra("clsId", "20");
		open.putExtra("isJoined", false);
		CoursewareDetailShow detail = start(CoursewareDetailShow.class, open);
		final TextView className = (TextView) detail.findViewById(R.id.class_name);
		idleUntil("the class info", () -> "一班".equals(className.getText().toString()));
		detail.findViewById(R.id.courseware_detail_join_button).performClick();
		Intent next = nextStarted();
		assertEquals(CoursewareJoinClass.class.getName(), next.getComponent().getClassName());

		final CoursewareJoinClass join = start(CoursewareJoinClass.class, next);
		assertEquals("高等数学-一班", ((TextView) join.findViewById(R.id.ui_name)).getText().toString());
		final EditText serial = (EditText) join.findViewById(R.id.ui_serial);
		idleUntil("the user's serial", () -> "S0001".equals(serial.getText().toString()));
		serial.setText("S0099");
		((EditText) join.findViewById(R.id.ui_email)).setText("s99@example.com");
		join.findViewById(R.id.ui_submit).performClick();

		JsonObject sent = platform.waitFor("addUserToClass", 5000);
		assertEquals("20", sent.get("classId").getAsString());
		assertEquals("S0099", sent.get("serial").getAsString());
		assertEquals("s99@example.com", sent.get("mail").getAsString());
		idleUntil("the join screen closes", () -> join.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

		shadowOf(detail).receiveResult(next, Activity.RESULT_OK, new Intent());
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}
}
