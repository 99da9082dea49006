package com.edu.lyphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.MyStudyActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.study.StudyTestBase;
import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utility.StorageUtil;

/** Entering a joined class shows its lesson timeline; a lesson's file downloads into the app's storage and opens, as does a published file of a lesson's 互动 tab; its published links open as typed. */
public class StudyTimelineTest extends StudyTestBase {

	@Test
	public void lessonFileDownloadsIntoStorageAndOpens() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		// the teacher publishes a file of the lesson's 互动 tab as 第二课
		JsonArray made = teacherCall("addClassroomFileOrUrl", "{\"pId\":30,\"type\":\"document\",\"files\":[{\"name\":\"讲义.doc\","
				+ "\"savePath\":\"seed/intro.txt\",\"space\":35}]}").getAsJsonArray("result");
		teacherCall("publishCourseware", "{\"classesIds\":\"[20]\",\"coursewareFileIds\":\"" + made + "\",\"type\":\"prepare\",\"name\":\"第二课\"}");
		// and two links, one https and one http, as 第三课
		JsonArray links = new JsonArray();
		for (String url : new String[] {"https://www.example.org/a", "http://example.com/book"}) {
			links.add(teacherCall("addClassroomFileOrUrl", "{\"pId\":30,\"type\":\"link\",\"linkName\":\"" + url.substring(0, 5)
					+ "\",\"linkUrl\":\"" + url + "\"}").get("id"));
		}
		teacherCall("publishCourseware", "{\"classesIds\":\"[20]\",\"coursewareFileIds\":\"" + links + "\",\"type\":\"prepare\",\"name\":\"第三课\"}");
		viewWithText(home.findViewById(R.id.studentPanel), "我的学习").performClick();
		MyStudyActivity study = start(MyStudyActivity.class, nextStarted());
		settle();
		final ListView courses = ((PullToRefreshListView) study.findViewById(R.id.study_listview)).getRefreshableView();
		idleUntil("the joined class", () -> courses.getChildCount() == 1);
		viewWithText(courses, "高等数学 - 一班").performClick();
		Intent enter = nextStarted();
		assertEquals(EnterMyClassActivity.class.getName(), enter.getComponent().getClassName());

		EnterMyClassActivity cls = start(EnterMyClassActivity.class, enter);
		settle();
		final ListView records = ((PullToRefreshListView) cls.findViewById(R.id.teaching_search_list)).getRefreshableView();
		idleUntil("the lesson row", () -> viewWithText(records, "第一课") != null);
		assertEquals(20, platform.waitFor("getMyStudyRecords", 1000).get("classesId").getAsInt());
		final View lesson = (View) viewWithText(records, "第一课").getParent();
		lesson.findViewById(R.id.item_class_recorder_node_layout).performClick();
		assertEquals(40, platform.waitFor("getCoursewareFileByPid", 5000).get("pId").getAsInt());
		final ListView files = (ListView) lesson.findViewById(R.id.item_class_recorder_detail_listView);
		idleUntil("the lesson's file", () -> viewWithText(files, "习题: intro.txt") != null);

		files.getChildAt(0).findViewById(R.id.item_class_recorder_detail_operate).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.popup_class_study_detail_download_holder).performClick();
		assertEquals(41, platform.waitFor("addCoursewareFileDownloadRecord", 5000).get("fileId").getAsInt());
		final Intent[] opened = new Intent[1];
		idleUntil("the downloaded file opens", () -> (opened[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
		File got = new File(opened[0].getData().getPath());
		assertTrue(got.getAbsolutePath().startsWith(new File(StorageUtil.getTempDir()).getAbsolutePath()));
		assertEquals("Welcome to lesson one of Calculus.\n", new String(Files.readAllBytes(got.toPath()), "UTF-8"));

		// the published 互动 file is a file there too: its kind, its icon, and it opens
		final View second = scrollToRow(records, "第二课");
		second.findViewById(R.id.item_class_recorder_node_layout).performClick();
		final ListView docs = (ListView) second.findViewById(R.id.item_class_recorder_detail_listView);
		idleUntil("the published file", () -> viewWithText(docs, "习题: 讲义.doc") != null);
		assertEquals(R.drawable.res_word, shadowOf(((ImageView) docs.getChildAt(0).findViewById(R.id.item_class_recorder_class_pic))
				.getDrawable()).getCreatedFromResId());
		docs.getChildAt(0).findViewById(R.id.item_class_recorder_detail_operate).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_class_study_detail_download_holder).performClick();
		idleUntil("the published file opens", () -> (opened[0] = nextStarted()) != null);
		assertEquals("Welcome to lesson one of Calculus.\n", new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), "UTF-8"));

		// each link opens as typed, from its row and from its menu
		final View third = scrollToRow(records, "第三课");
		third.findViewById(R.id.item_class_recorder_node_layout).performClick();
		final ListView urls = (ListView) third.findViewById(R.id.item_class_recorder_detail_listView);
		idleUntil("the published links", () -> urls.getCount() == 2);
		for (int row = 0; row < 2; row++) {
			View link = urls.getAdapter().getView(row, null, urls);
			String url = ((TextView) link.findViewById(R.id.item_class_recorder_detail_title)).getText().toString().contains("https")
					? "https://www.example.org/a" : "http://example.com/book";
			link.findViewById(R.id.item_class_recorder_class_pic).performClick();
			assertEquals(Uri.parse(url), nextStarted().getData());
			link.findViewById(R.id.item_class_recorder_detail_operate).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.popup_class_study_detail_download_holder).performClick();
			assertEquals(Uri.parse(url), nextStarted().getData());
			idleUntil("the view recorded", () -> !ShadowDialog.getLatestDialog().isShowing());
		}
	}
}
