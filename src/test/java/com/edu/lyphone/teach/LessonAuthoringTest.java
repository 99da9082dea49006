package com.edu.lyphone.teach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.SetPassConditionActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskAssignActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskChooseCreateOrEditActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.TaskPreviewLinkActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A lesson's tasks: author a choice question, give it a pass condition and send it to a class; add a local file and open it from its row; add a local file and a link on 互动. */
public class LessonAuthoringTest extends AppTestBase {

	@Test
	public void authorChoiceTaskSetItsPassConditionAndSendIt() throws Exception {
		startPlatform();
		loginHome("teacher01");

		// the lesson "第一课" of course 10, as its row in the lesson list opens it
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class)
				.putExtra("selfId", 30).putExtra("parentId", 10).putExtra("name", "第一课");
		LessonDetailActivity lesson = start(LessonDetailActivity.class, open);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list pulls itself down after 500 ms
		final ListView rows = ((PullToRefreshListView) lesson.getCurrentFragment().getView()
				.findViewById(R.id.files_lv)).getRefreshableView();
		idleUntil("the lesson's file", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

		lesson.findViewById(R.id.createView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.addChooseView).performClick();
		Intent create = shadowOf(lesson).getNextStartedActivityForResult().intent;
		TaskChooseCreateOrEditActivity form = start(TaskChooseCreateOrEditActivity.class, create);
		((EditText) form.findViewById(R.id.ctcc_name_edit)).setText("极限");
		((EditText) form.findViewById(R.id.ctcc_text_edit)).setText("1/n 的极限是?");
		((ViewGroup) form.findViewById(R.id.optionGrid)).getChildAt(1).findViewById(R.id.grid_name).performClick();
		form.findViewById(R.id.ctcc_btn_submit).performClick();
		JsonObject task = call("addCoursewareLessonFile");
		assertEquals(30, task.get("pId").getAsInt());
		assertEquals("xuanzhe", task.get("questionType").getAsString());
		assertEquals("B", task.get("answer").getAsString());
		assertEquals(4, task.get("selectCount").getAsInt());
		idleUntil("the form closes", () -> form.isFinishing());
		shadowOf(lesson).receiveResult(create, shadowOf(form).getResultCode(), null);
		idleUntil("two tasks", () -> rows.getAdapter().getCount() == 2);

		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("单选题: 极限", ((TextView) row.findViewById(R.id.taskName)).getText().toString());
		row.findViewById(R.id.moreView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.passView).performClick();
		SetPassConditionActivity pass = start(SetPassConditionActivity.class, nextStarted());
		pass.findViewById(R.id.ll_pass_condition_correct_answer).performClick();
		pass.findViewById(R.id.okBtn).performClick();
		assertEquals(3, call("addCoursewarePassCondition").get("passType").getAsInt());
		idleUntil("the condition shown", () -> ((TextView) rows.getAdapter().getView(1, null, rows)
				.findViewById(R.id.passView)).getText().toString().equals("回答正确"));

		// 布置作业 with nothing chosen asks for a task or an activity
		lesson.findViewById(R.id.assignBtn).performClick();
		start(TaskAssignActivity.class, nextStarted()).findViewById(R.id.btn_confirm).performClick();
		assertEquals("请选择任务或活动", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		row = rows.getAdapter().getView(1, null, rows);
		int made = ((TaskOrAcitveInfo) row.getTag(R.id.TAG_KEY_MAP)).getId();
		row.findViewById(R.id.moreView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.assignView).performClick();
		TaskAssignActivity assign = start(TaskAssignActivity.class, nextStarted());
		final ListView classes = (ListView) assign.findViewById(R.id.lv_class_data);
		idleUntil("the course's classes", () -> classes.getAdapter() != null && classes.getAdapter().getCount() == 1);
		((EditText) assign.findViewById(R.id.et_activenms)).setText("第二课");
		classes.getAdapter().getView(0, null, classes).findViewById(R.id.sel_node_tag).performClick();
		assign.findViewById(R.id.tv_txto).performClick();
		JsonObject sent = call("publishCourseware");
		assertEquals("[20]", sent.get("classesIds").getAsString());
		assertEquals("[" + made + "]", sent.get("coursewareFileIds").getAsString());
		assertEquals("busywork", sent.get("type").getAsString());
		idleUntil("the assign screen closes", () -> assign.isFinishing());

		// 重命名 a task whose name has no dot: the name goes as typed, and the dialog closes on the reply
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.moreView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.renameView).performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.reNameView)).setText("数列极限");
		rename.findViewById(R.id.okBtn).performClick();
		assertEquals("数列极限", call("renameCoursewareFile").get("name").getAsString());
		idleUntil("the rename dialog closes", () -> !rename.isShowing());

		// a local file: 新建 → 本地文件 → the phone's file picker → 确定 uploads it and adds it to the lesson
		File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "讲义.pdf");
		Files.write(doc.toPath(), "%PDF-1.4 limits".getBytes("UTF-8"));
		lesson.findViewById(R.id.createView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.addLocalView).performClick();
		Intent pick = shadowOf(lesson).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(lesson).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil("the file added", () -> platform.received().stream().filter(l -> l.startsWith("addCoursewareLessonFile ")).count() == 2);
		JsonObject file = platform.waitFor("addCoursewareLessonFile", 0);
		assertEquals("file", file.get("type").getAsString());
		assertEquals("讲义.pdf", file.getAsJsonArray("files").get(0).getAsJsonObject().get("name").getAsString());
		idleUntil("three rows", () -> rows.getAdapter().getCount() == 3);
		// the file's row shows its kind and icon, and a tap downloads and opens it
		View fileRow = rows.getAdapter().getView(2, null, rows);
		assertEquals("习题: 讲义.pdf", ((TextView) fileRow.findViewById(R.id.taskName)).getText().toString());
		assertEquals(R.drawable.thumb_pdf, shadowOf(((ImageView) fileRow.findViewById(R.id.resView)).getDrawable()).getCreatedFromResId());
		fileRow.findViewById(R.id.bodyView).performClick();
		final Intent[] opened = new Intent[1];
		idleUntil("the file opens", () -> (opened[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
		assertEquals("%PDF-1.4 limits", new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), "UTF-8"));

		// on the 互动 tab a local file and a link list there, with their icons, and open
		lesson.findViewById(R.id.activeTabView).performClick();
		final ListView acts = ((PullToRefreshListView) lesson.getCurrentFragment().getView()
				.findViewById(R.id.files_lv)).getRefreshableView();
		lesson.findViewById(R.id.createView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.addActivityLocalView).performClick();
		pick = shadowOf(lesson).getNextStartedActivityForResult().intent;
		shadowOf(lesson).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("document", call("addClassroomFileOrUrl").get("type").getAsString());
		idleUntil("the file on 互动", () -> acts.getAdapter() != null && acts.getAdapter().getCount() == 1);
		lesson.findViewById(R.id.createView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.addActiveLinkView).performClick();
		Intent linkForm = shadowOf(lesson).getNextStartedActivityForResult().intent;
		TaskPreviewLinkActivity link = start(TaskPreviewLinkActivity.class, linkForm);
		((EditText) link.findViewById(R.id.titleView)).setText("教材");
		((EditText) link.findViewById(R.id.contentView)).setText("http://example.com/book");
		link.findViewById(R.id.submit).performClick();
		idleUntil("the link form closes", () -> link.isFinishing());
		assertEquals("link", platform.waitFor("addClassroomFileOrUrl", 0).get("type").getAsString());
		shadowOf(lesson).receiveResult(linkForm, shadowOf(link).getResultCode(), null);
		idleUntil("the file and the link on 互动", () -> acts.getAdapter().getCount() == 2);
		View docRow = acts.getAdapter().getView(0, null, acts);
		assertEquals("习题: 讲义.pdf", ((TextView) docRow.findViewById(R.id.taskName)).getText().toString());
		assertEquals(R.drawable.thumb_pdf, shadowOf(((ImageView) docRow.findViewById(R.id.resView)).getDrawable()).getCreatedFromResId());
		View linkRow = acts.getAdapter().getView(1, null, acts);
		assertEquals("链接: 教材", ((TextView) linkRow.findViewById(R.id.taskName)).getText().toString());
		assertEquals(R.drawable.thumb_url, shadowOf(((ImageView) linkRow.findViewById(R.id.resView)).getDrawable()).getCreatedFromResId());
		docRow.findViewById(R.id.bodyView).performClick();
		idleUntil("the file opens", () -> (opened[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
		assertEquals("%PDF-1.4 limits", new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), "UTF-8"));
		linkRow.findViewById(R.id.bodyView).performClick();
		assertEquals("http://example.com/book", nextStarted().getStringExtra("linkUrl"));
	}
}
