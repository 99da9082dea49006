package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyChosenActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyJudgeActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyQuestionAnswer;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A student opens tasks from the class timeline: picks B of a single choice and D, A, B of a multiple choice; answers a question with two photos (查看 shows them) and a true/false task, the key hidden meanwhile. */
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
	public void studentAnswersChoiceTasksFromTheTimelineWithoutSeeingTheKey() throws Exception {
		startPlatform();
		loginHome("student01");
		// the teacher also sends a multiple choice task whose key is ABD
		JsonArray made = teacherCall("addCoursewareLessonFile", "{\"pId\":30,\"files\":[{\"type\":\"question\",\"questionType\":\"xuanzhe\","
				+ "\"chooseType\":\"duoxuan\",\"name\":\"极限多选题\",\"text\":\"哪些数列收敛？\",\"selectCount\":4,\"answer\":\"ABD\",\"analysis\":\"有界单调。\"}]}")
				.getAsJsonArray("result");
		teacherCall("publishCourseware", "{\"classesIds\":\"[20]\",\"coursewareFileIds\":\"" + made + "\",\"type\":\"busywork\",\"name\":\"第二次作业\"}");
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
		assertEquals("B", ((TextView) task.findViewById(R.id.chosen_answer_text)).getText().toString());
		assertFalse(task.findViewById(R.id.chosen_answer_text).isShown());
		assertFalse(task.findViewById(R.id.analysis_chosen_text).isShown());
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

		// the multiple choice: D, A, B tapped in that order are the key ABD, and 查看 says 正确
		View second = scrollToRow(records, "第二次作业");
		second.findViewById(R.id.item_class_recorder_node_layout).performClick();
		idleUntil("the multiple choice task", () -> taskRow(second) != null);
		openTaskPopup(second).findViewById(R.id.popup_class_study_detail_start_holder).performClick();
		open = nextStarted();
		StudyChosenActivity multi = start(StudyChosenActivity.class, open);
		final LinearLayout options = (LinearLayout) multi.findViewById(R.id.choiceContainer);
		idleUntil("the options A-D", () -> viewWithText(options, "D") != null);
		for (String letter : new String[] { "D", "A", "B" }) {
			viewWithText(options, letter).performClick();
		}
		multi.findViewById(R.id.title_chosen_save).performClick();
		assertEquals("ABD", waitSubmit().getAsJsonObject("result").get("answer").getAsString());
		idleUntil("the task screen closes", multi::isFinishing);
		shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(multi).getResultIntent());
		idleUntil("the task shown as answered", () -> "已作答".equals(((TextView) openTaskPopup(second)
				.findViewById(R.id.popup_class_study_detail_start_type)).getText().toString()));
		openTaskPopup(second).findViewById(R.id.popup_class_study_detail_start_holder).performClick();
		StudyChosenActivity look = start(StudyChosenActivity.class, nextStarted());
		idleUntil("the result", () -> "ABD".equals(((TextView) look.findViewById(R.id.chosen_answerResult_text)).getText().toString()));
		assertEquals("正确", ((TextView) look.findViewById(R.id.result_chosen_text)).getText().toString());
		assertTrue(look.findViewById(R.id.chosen_answer_text).isShown());
	}

	@Test
	public void studentAnswersAQuestionWithAPhotoAndATrueFalseTaskWithoutSeeingTheKey() throws Exception {
		startPlatform();
		loginHome("student01");
		// the teacher puts a question and a true/false task into a new homework of the class
		JsonArray made = teacherCall("addCoursewareLessonFile", "{\"pId\":30,\"files\":[{\"type\":\"question\",\"questionType\":\"wenda\","
				+ "\"name\":\"极限问答\",\"text\":\"sin(x)/x的极限是多少？\",\"answer\":\"等于1\",\"analysis\":\"重要极限。\","
				+ "\"attachs\":[{\"attachType\":\"text\",\"savePath\":\"picture/1_q.png\",\"name\":\"q.png\",\"space\":1}]},"
				+ "{\"type\":\"question\",\"questionType\":\"panduan\",\"name\":\"极限判断\",\"text\":\"1/n的极限是0。\","
				+ "\"answer\":\"0\",\"analysis\":\"n趋于无穷。\"}]}").getAsJsonArray("result");
		teacherCall("publishCourseware", "{\"classesIds\":\"[20]\",\"coursewareFileIds\":\"" + made + "\",\"type\":\"busywork\",\"name\":\"第二次作业\"}");

		EnterMyClassActivity a = enterMyClass();
		settle();
		final ListView records = ((PullToRefreshListView) a.findViewById(R.id.teaching_search_list)).getRefreshableView();
		idleUntil("the timeline", () -> records.getChildCount() > 0);
		View record = scrollToRow(records, "第二次作业");
		record.findViewById(R.id.item_class_recorder_node_layout).performClick();
		final ListView tasks = (ListView) record.findViewById(R.id.item_class_recorder_detail_listView);
		idleUntil("the two tasks", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);

		// the question: the key is not shown while answering; two photos from the camera go with the answer
		View row = tasks.getAdapter().getView(0, null, tasks);
		assertEquals("问答题: 极限问答", ((TextView) row.findViewById(R.id.item_class_recorder_detail_title)).getText().toString());
		row.findViewById(R.id.item_class_recorder_detail_operate).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_class_study_detail_start_holder).performClick();
		Intent open = nextStarted();
		StudyQuestionAnswer q = start(StudyQuestionAnswer.class, open);
		idleUntil("the question", () -> "sin(x)/x的极限是多少？".equals(((TextView) q.findViewById(R.id.content)).getText().toString()));
		assertEquals("等于1", ((TextView) q.findViewById(R.id.answerText)).getText().toString());
		assertFalse(q.findViewById(R.id.answerText).isShown());
		assertFalse(q.findViewById(R.id.analysis).isShown());
		assertTrue(q.findViewById(R.id.answerEditText).isShown());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File[] photos = new File[2];
		for (int k = 0; k < 2; k++) {
			q.findViewById(k == 0 ? R.id.upload_section_1 : R.id.upload_section_2).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.make_pop_option_second).performClick();
			Intent camera = shadowOf(q).getNextStartedActivityForResult().intent;
			while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) { // the screens opened before
				camera = shadowOf(q).getNextStartedActivityForResult().intent;
			}
			photos[k] = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			photos[k].getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(photos[k])) {
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(q).receiveResult(camera, Activity.RESULT_OK, null);
			settle(); // the camera names its photo by the time
		}
		assertTrue(q.findViewById(R.id.upload_section_3).isShown());
		((EditText) q.findViewById(R.id.answerEditText)).setText("是1");
		q.findViewById(R.id.text1).performClick(); // the question's own picture, looked at before sending
		q.findViewById(R.id.btnOk).performClick();
		JsonObject sent = waitSubmit();
		assertEquals(open.getIntExtra("id", -1), sent.get("id").getAsInt());
		assertEquals("是1", sent.getAsJsonObject("result").get("answer").getAsString());
		String attachs = sent.getAsJsonObject("result").get("attachs").getAsString();
		assertTrue(attachs, attachs.contains(photos[0].getName()) && attachs.contains(photos[1].getName()));
		idleUntil("the question closes", q::isFinishing);

		// 查看 shows both photos, fetched from the platform
		shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(q).getResultIntent());
		idleUntil("the question shown as answered", () -> {
			tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.item_class_recorder_detail_operate).performClick();
			return "已作答".equals(((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.popup_class_study_detail_start_type)).getText().toString());
		});
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_class_study_detail_start_holder).performClick();
		StudyQuestionAnswer look = start(StudyQuestionAnswer.class, nextStarted());
		JsonArray saved = JsonParser.parseString(attachs).getAsJsonArray();
		idleUntil("both photos shown", () -> look.findViewById(R.id.lookAnswer2).isShown() && saved.asList().stream()
				.allMatch(p -> platform.fetched().toString().contains("image.do?f=" + p.getAsJsonObject().get("savePath").getAsString())));

		// the true/false task: the key is not shown while answering
		row = tasks.getAdapter().getView(1, null, tasks);
		assertEquals("判断题: 极限判断", ((TextView) row.findViewById(R.id.item_class_recorder_detail_title)).getText().toString());
		row.findViewById(R.id.item_class_recorder_detail_operate).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_class_study_detail_start_holder).performClick();
		StudyJudgeActivity j = start(StudyJudgeActivity.class, nextStarted());
		idleUntil("the statement", () -> "正确".equals(((TextView) j.findViewById(R.id.tv_answer)).getText().toString()));
		assertFalse(j.findViewById(R.id.tv_answer).isShown());
		assertFalse(j.findViewById(R.id.tv_answer_analysis).isShown());
		// 对, the answer sent without a tap, shows as chosen
		Button yes = (Button) j.findViewById(R.id.btn_answer_true);
		Button no = (Button) j.findViewById(R.id.btn_answer_false);
		assertEquals(R.drawable.explist_expand, shadowOf(yes.getBackground()).getCreatedFromResId());
		assertEquals(j.getResources().getColor(R.color.white), yes.getCurrentTextColor());
		assertEquals(R.drawable.explist_icon_bg, shadowOf(no.getBackground()).getCreatedFromResId());
		assertEquals(j.getResources().getColor(R.color.expand_default_color), no.getCurrentTextColor());
		j.findViewById(R.id.btnRight).performClick();
		assertEquals("0", waitSubmit().getAsJsonObject("result").get("answer").getAsString());
		idleUntil("the true/false task closes", j::isFinishing);
	}

	private JsonObject waitSubmit() throws Exception {
		final JsonObject[] got = new JsonObject[1];
		idleUntil("an answer submitted", () -> (got[0] = platform.waitFor("submitCoursewareDataByStudent", 0)) != null);
		return got[0];
	}
}
