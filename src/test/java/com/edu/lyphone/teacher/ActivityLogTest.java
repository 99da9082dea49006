package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.student.ui.log.ListLogShowActivity;
import com.edu.lyphone.teaPhone.student.ui.log.MainActivityLog;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;

/** The teacher's log of the class's activities, and who answered a quick answer. */
public class ActivityLogTest extends TeacherClassTestBase {

	@Test
	public void quickAnswerLogShowsWhoAnswered() throws Exception {
		MainActivity home = enterClass();
		WebSocketClient student = studentDevice("student01", "小明");
		pc.teacherStarts("{\"activityType\":\"question\",\"name\":\"抢答\",\"personCount\":1}");
		student.send("GXHDStuAnswerQD-2 {\"hdId\":\"hd1\",\"UserId\":\"student01\",\"userName\":\"小明\"}");
		pc.waitFor("GXHDStuAnswerQD", 10000);
		pc.teacherEnds();
		moreMenuItem(home, "活动记录").performClick();
		MainActivityLog log = start(MainActivityLog.class, started(MainActivityLog.class));
		assertEquals("{\"UserId\":\"teacher01\"}", frame("GXHDStuGetAllHD"));
		final ListView rows = (ListView) log.findViewById(R.id.listVew);
		idleUntil("the sign-in and quick-answer rows", () -> rows.getChildCount() == 2);
		((View) viewWithText(rows, "抢答").getParent()).performClick();
		ListLogShowActivity answers = start(ListLogShowActivity.class, started(ListLogShowActivity.class));
		String asked = frame("GXHDStuGetONEHDINFO");
		assertTrue(asked, asked.contains("\"hdId\":\"hd1\""));
		final TextView count = (TextView) answers.findViewById(R.id.common_stat_show_count);
		idleUntil("one who answered", () -> count.getText().toString().equals("(共抢答1人)"));
		final ListView who = (ListView) answers.findViewById(R.id.common_stat_show_listview);
		idleUntil("the student's name", () -> viewWithText(who, "小明") != null);
	}
}
