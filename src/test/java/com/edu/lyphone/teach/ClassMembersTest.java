package com.edu.lyphone.teach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.MyCreateOrTutorFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.MyTeachActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentAddActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentInfoDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.SupportAddActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.SupportInfoListActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The members of a class and its assistants, as the teacher manages them. */
public class ClassMembersTest extends AppTestBase {

	/** Logs the teacher in, opens the class of the seeded course and its members tab. */
	private EnterClassActivity openMembers() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("teacher01");
		home.myTeachAction(null);
		MyTeachActivity teach = start(MyTeachActivity.class, nextStarted());
		final ListView courses = ((MyCreateOrTutorFragment) teach.getFragmentManager()
				.findFragmentById(R.id.fragment_place)).getListView();
		idleUntil("the course row", () -> courses.getAdapter() != null && courses.getAdapter().getCount() == 1);
		final LinearLayout classes = (LinearLayout) courses.getAdapter()
				.getView(0, null, courses).findViewById(R.id.courseware_class_layout);
		idleUntil("the class row", () -> classes.getChildCount() == 1);
		classes.getChildAt(0).performClick();
		EnterClassActivity cls = start(EnterClassActivity.class, nextStarted());
		cls.findViewById(R.id.tab_membManager).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list pulls itself down after 500 ms
		return cls;
	}

	private static ListView rows(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	@Test
	public void removeAStudentThenAddHimBack() throws Exception {
		EnterClassActivity cls = openMembers();
		final ListView members = rows(cls, R.id.classList);
		idleUntil("the student row", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
		assertEquals("王老师", ((TextView) cls.findViewById(R.id.classMemb_teacherName)).getText().toString());
		View row = members.getAdapter().getView(0, null, members);
		assertEquals("李同学", ((TextView) row.findViewById(R.id.memberName)).getText().toString());

		row.findViewById(R.id.memberDel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, platform.waitFor("removeUserFromClasses", 5000).get("userId").getAsInt());
		idleUntil("the row gone", () -> members.getAdapter().getCount() == 0);

		cls.findViewById(R.id.addStudentButton).performClick();
		Intent addIntent = shadowOf(cls).getNextStartedActivityForResult().intent;
		StudentAddActivity add = start(StudentAddActivity.class, addIntent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final ListView users = rows(add, R.id.classCircleList);
		idleUntil("the region's users", () -> users.getAdapter().getCount() == 2); // 李同学 and the assistant 赵助教
		users.getAdapter().getView(0, null, users).findViewById(R.id.imvLay).performClick();
		add.findViewById(R.id.student_add).performClick();
		assertEquals("[2]", platform.waitFor("addUserToClass", 5000).get("userIds").getAsString()); // the list goes as its text
		idleUntil("the add screen closes", () -> add.isFinishing());
		shadowOf(cls).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		idleUntil("the student back", () -> members.getAdapter().getCount() == 1);
	}

	/** A student made assistant through the assistants screen shows as assistant; the screen then removes him again. */
	@Test
	public void assistantIsSetAndRemoved() throws Exception {
		EnterClassActivity cls = openMembers();
		final ListView members = rows(cls, R.id.classList);
		idleUntil("the student row", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
		cls.findViewById(R.id.supportButton).performClick();
		Intent listIntent = shadowOf(cls).getNextStartedActivityForResult().intent;
		SupportInfoListActivity list = start(SupportInfoListActivity.class, listIntent);
		idleUntil("the assistants", () -> platform.received().stream().filter(l -> l.startsWith("getClassesUsers ")).count() == 2);
		assertEquals(View.GONE, list.findViewById(R.id.support_info_swipeLayout1).getVisibility());

		list.findViewById(R.id.support_info_add_support).performClick();
		Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		SupportAddActivity add = start(SupportAddActivity.class, addIntent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final ListView users = rows(add, R.id.support_add_list_view);
		idleUntil("the region's users", () -> users.getAdapter().getCount() == 2); // 李同学 and the assistant 赵助教
		users.getAdapter().getView(0, null, users).findViewById(R.id.imvLay).performClick();
		add.findViewById(R.id.support_add_confirm_btn).performClick();
		assertEquals(2, platform.waitFor("setClassesAssistant", 5000).get("userId").getAsInt());
		idleUntil("the add screen closes", () -> add.isFinishing());
		shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		final TextView name = (TextView) list.findViewById(R.id.support_info_list_item_name_1);
		idleUntil("the assistant row", () -> name.getText().toString().equals("李同学"));
		// a student who is also the assistant is listed once: one assistant slot
		assertEquals(View.GONE, list.findViewById(R.id.support_info_swipeLayout2).getVisibility());

		list.findViewById(R.id.support_info_swipe_first_remove).performClick();
		assertEquals(2, platform.waitFor("removeClassesAssistant", 5000).get("userId").getAsInt());
		idleUntil("the row hidden", () -> list.findViewById(R.id.support_info_swipeLayout1).getVisibility() == View.GONE);
		list.findViewById(R.id.support_info_add_support).performClick();
		assertEquals(0, shadowOf(list).getNextStartedActivityForResult().intent.getIntegerArrayListExtra("supportIdList").size());
	}

	/** The member detail pages through the members and removes the one shown; back reloads the list. */
	@Test
	public void detailShowsTheStudentAndRemovesHim() throws Exception {
		EnterClassActivity cls = openMembers();
		final ListView members = rows(cls, R.id.classList);
		idleUntil("the student row", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
		members.getAdapter().getView(0, null, members).findViewById(R.id.bodyView).performClick();
		Intent detailIntent = shadowOf(cls).getNextStartedActivityForResult().intent;
		StudentInfoDetailActivity detail = start(StudentInfoDetailActivity.class, detailIntent);
		assertEquals("李同学", ((TextView) detail.findViewById(R.id.student_name)).getText().toString());
		assertEquals("女", ((TextView) detail.findViewById(R.id.sex)).getText().toString());
		assertEquals("S0001", ((TextView) detail.findViewById(R.id.student_id)).getText().toString());
		detail.findViewById(R.id.btnDelAction).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, platform.waitFor("removeUserFromClasses", 5000).get("userId").getAsInt());
		idleUntil("the detail closes", () -> detail.isFinishing());
		shadowOf(cls).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		idleUntil("the emptied list", () -> members.getAdapter().getCount() == 0);
	}
}
