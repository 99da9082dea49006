package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.classAdv.ClassAdvDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Class notices - a student reads them; a teacher posts one (body 15-500 characters). */
public class ClassNoticeTest extends StudyTestBase {

	private ListView noticeList(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.course_name_listView)).getRefreshableView();
	}

	@Test
	public void studentOpensTheClassNoticeFromTheNoticeTab() throws Exception {
		startPlatform();
		loginHome("student01");
		EnterMyClassActivity a = enterMyClass();
		a.findViewById(R.id.tab_classadv).performClick();
		settle();
		idleUntil("the notice row", () -> noticeList(a).getChildCount() > 0);
		assertEquals("开课通知", ((TextView) noticeList(a).getChildAt(0).findViewById(R.id.advTitle)).getText().toString());

		noticeList(a).getChildAt(0).findViewById(R.id.advBody).performClick();
		ClassAdvDetailActivity d = start(ClassAdvDetailActivity.class, nextStarted());
		assertEquals("第一课周一上午八点开始。", ((TextView) d.findViewById(R.id.announcement_Content)).getText().toString());
		assertEquals("王老师", ((TextView) d.findViewById(R.id.person_send)).getText().toString());
	}

	@Test
	public void teacherPostsANoticeOnlyWithABodyOf15To500Characters() throws Exception {
		startPlatform();
		loginHome("teacher01");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), EnterClassActivity.class);
		in.putExtra("courseId", 10);
		in.putExtra("courseName", "高等数学");
		in.putExtra("classId", 20);
		in.putExtra("className", "一班");
		in.putExtra("teachType", "own");
		EnterClassActivity cls = start(EnterClassActivity.class, in);
		cls.findViewById(R.id.tab_adv).performClick();
		settle();
		cls.findViewById(R.id.create_advs).performClick();
		Intent post = nextStarted();
		ClassAdvDetailActivity d = start(ClassAdvDetailActivity.class, post);
		((EditText) d.findViewById(R.id.class_advs_edit_title)).setText("期中考试");

		((EditText) d.findViewById(R.id.class_advs_edit)).setText("下周三期中考试请准时");
		d.findViewById(R.id.send_advs).performClick();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(d.getString(R.string.annou_sendBody_length), shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		((EditText) d.findViewById(R.id.class_advs_edit)).setText("下周三上午九点期中考试，请大家准时到场");
		d.findViewById(R.id.send_advs).performClick();
		JsonObject sent = platform.waitFor("sendGonggaoToPerson", 10000);
		assertEquals("下周三上午九点期中考试，请大家准时到场", sent.get("notifyBody").getAsString());
		assertEquals(20, sent.get("classesId").getAsInt());
		idleUntil("the post screen closes", d::isFinishing);
		assertNull("the short body was not sent", platform.waitFor("sendGonggaoToPerson", 10));

		shadowOf(cls).receiveResult(post, Activity.RESULT_CANCELED, null);
		idleUntil("the list reloaded", () -> noticeList(cls).getCount() == 2);
		assertNotNull(scrollToRow(noticeList(cls), "期中考试"));
	}
}
