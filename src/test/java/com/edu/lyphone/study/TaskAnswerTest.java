package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyChosenActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J13: a student opens a single-choice task from the class timeline, picks B and submits it. */
public class TaskAnswerTest extends StudyTestBase {

	/** The task row under the expanded homework record. */
	private View taskRow(View record) {
		ListView tasks = (ListView) record.findViewById(R.id.item_class_recorder_detail_listView);
		return tasks.getChildCount() > 0 ? tasks.getChildAt(0) : null;
	}

	/** Taps the task's operate button and returns the popup it opens. */
	private View openTaskPopup(View record) {
		taskRow(record).findViewById(R.id.item_class_recorder_detail_operate).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView();
	}

	@Test
	public void studentAnswersAChoiceTaskFromTheTimeline() throws Exception {
		startPlatform();
		loginHome("student01");
		EnterMyClassActivity a = enterMyClass();
		settle();
		final ListView records = ((PullToRefreshListView) a.findViewById(R.id.teaching_search_list)).getRefreshableView();
		idleUntil("the timeline", () -> records.getChildCount() > 0);
		View record = scrollToRow(records, "第一次作业");
		record.findViewById(R.id.item_class_recorder_node_layout).performClick();
		idleUntil("the task under the homework", () -> taskRow(record) != null);
		assertEquals("单选题: 极限选择题", ((TextView) taskRow(record).findViewById(R.id.item_class_recorder_detail_title)).getText().toString());

		View popup = openTaskPopup(record);
		assertEquals("可作答", ((TextView) popup.findViewById(R.id.popup_class_study_detail_start_type)).getText().toString());
		popup.findViewById(R.id.popup_class_study_detail_start_holder).performClick();
		Intent open = nextStarted();
		assertEquals(StudyChosenActivity.class.getName(), open.getComponent().getClassName());

		StudyChosenActivity task = start(StudyChosenActivity.class, open);
		final LinearLayout choices = (LinearLayout) task.findViewById(R.id.choiceContainer);
		idleUntil("the options A-D", () -> viewWithText(choices, "D") != null);
		assertEquals("当x趋于0时，sin(x)/x的极限是？", ((TextView) task.findViewById(R.id.content_chosen_text)).getText().toString());
		viewWithText(choices, "B").performClick();
		task.findViewById(R.id.title_chosen_save).performClick();

		JsonObject sent = platform.waitFor("submitCoursewareDataByStudent", 10000);
		assertEquals(43, sent.get("id").getAsInt());
		assertEquals("B", sent.getAsJsonObject("result").get("answer").getAsString());
		idleUntil("the task screen closes", task::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(task).getResultCode());

		shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(task).getResultIntent());
		idleUntil("the task shown as answered", () -> "已作答".equals(((TextView) openTaskPopup(record)
				.findViewById(R.id.popup_class_study_detail_start_type)).getText().toString()));
	}
}
