package com.edu.lyphone.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateFreeAskActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;

/** The teacher starts a classroom activity on the board: one of the app's own kinds, or one of the course's. */
public class StartActivityTest extends TeacherClassTestBase {

	@Test
	public void freeQuestionStartsOnTheBoard() throws Exception {
		MainActivity home = enterClass();
		home.findViewById(R.id.hdClassText).performClick();
		SelectHDForClassActivity select = start(SelectHDForClassActivity.class, started(SelectHDForClassActivity.class));
		final ListView kinds = (ListView) select.findViewById(R.id.activity_list);
		idleUntil("the kinds of activity", () -> kinds.getChildCount() == 8);
		((View) viewWithText(kinds, "自由提问").getParent()).performClick();
		TeaCreateFreeAskActivity create = start(TeaCreateFreeAskActivity.class, started(TeaCreateFreeAskActivity.class));
		((EditText) create.findViewById(R.id.et_open_activity_name)).setText("Q1");
		create.findViewById(R.id.rb_choice_three).performClick();
		create.findViewById(R.id.tv_submit_header_2).performClick();
		assertEquals("{}", frame("TeaCheckActivityIsLiving"));
		String started = frame("GXHDFromPlate");
		assertTrue(started, started.contains("\"activityType\":\"ask\"") && started.contains("\"name\":\"Q1\"")
				&& started.contains("\"agreeFlag\":true") && started.contains("\"disAgreeFlag\":false"));
		assertTrue(create.isFinishing());
		TeaEndingActivity running = start(TeaEndingActivity.class, started(TeaEndingActivity.class));
		assertEquals("自由提问", ((TextView) running.findViewById(R.id.typeLabel)).getText().toString());
		assertEquals(View.VISIBLE, select.findViewById(R.id.ending_layout).getVisibility());
		assertEquals("自由提问", ((TextView) select.findViewById(R.id.activity_title)).getText().toString());
	}

	@Test
	public void courseActivityFromThePlatformStartsOnTheBoard() throws Exception {
		cloudLogin();
		// the teacher has put a quick answer into the lesson 第一课 (id 30) of the course on the platform's web pages
		URL add = new URL("http://" + ClientSocketUtil.getString("webDomain", null) + "/control.do?jsonParams=" + URLEncoder.encode(
				"{\"token\":\"" + ClientSocketUtil.getString("token", null) + "\",\"method\":\"addCloudBoardActivity\",\"params\":"
						+ "{\"pId\":30,\"name\":\"课堂抢答\",\"activityType\":\"question\",\"personCount\":1}}", "UTF-8"));
		add.openStream().close();
		final MainActivity home = enterClass();
		idleUntil("the course dialog", () -> home.dialog != null);
		final TextView cls = (TextView) home.dialog.findViewById(R.id.class_text);
		idleUntil("the first class", () -> cls.getText().length() > 0);
		home.dialog.findViewById(R.id.confirm_button).performClick();
		frame("TeaCoursewareSet");
		idleUntil("the dialog closes", () -> !home.dialog.isShowing());
		home.findViewById(R.id.hdClassText).performClick();
		final SelectHDForClassActivity select = start(SelectHDForClassActivity.class, started(SelectHDForClassActivity.class));
		select.findViewById(R.id.hdforclass_select_online).performClick();
		final View screen = select.getWindow().getDecorView();
		idleUntil("the lesson", () -> viewWithText(screen, "第一课") != null);
		((View) viewWithText(screen, "第一课").getParent()).performClick();
		idleUntil("the lesson's activity", () -> viewWithText(screen, "课堂抢答") != null);
		((View) viewWithText(screen, "课堂抢答").getParent()).performClick();
		assertEquals("{}", frame("TeaCheckActivityIsLiving"));
		String started = frame("GXServerHDFromPlate");
		assertTrue(started, started.contains("\"activityType\":\"question\"") && started.contains("课堂抢答"));
		TeaEndingActivity running = start(TeaEndingActivity.class, started(TeaEndingActivity.class));
		assertEquals("抢答", ((TextView) running.findViewById(R.id.typeLabel)).getText().toString());
	}
}
