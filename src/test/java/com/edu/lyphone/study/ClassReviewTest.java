package com.edu.lyphone.study;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewMainActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewPhotoWallActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A student opens the review of a past lesson and its photo wall; the photos come from image.do. */
public class ClassReviewTest extends StudyTestBase {

	@Test
	public void studentReviewsThePhotoWallOfAPastLesson() throws Exception {
		startPlatform();
		loginHome("student01");
		EnterMyClassActivity a = enterMyClass();
		settle();
		final ListView records = ((PullToRefreshListView) a.findViewById(R.id.teaching_search_list)).getRefreshableView();
		idleUntil("the timeline", () -> records.getChildCount() > 0);
		scrollToRow(records, "第一课课堂回顾").findViewById(R.id.item_class_recorder_node_layout).performClick();
		Intent review = nextStarted();
		assertEquals(ReviewMainActivity.class.getName(), review.getComponent().getClassName());

		ReviewMainActivity main = start(ReviewMainActivity.class, review);
		JsonObject asked = platform.waitFor("getClassroomDataById", 10000);
		assertEquals(44, asked.get("pId").getAsInt());
		final ListView activities = (ListView) main.findViewById(R.id.list);
		idleUntil("the photo-wall activity", () -> viewWithText(activities, "照片墙") != null);
		((View) viewWithText(activities, "照片墙").getParent()).findViewById(R.id.lookView).performClick();

		ReviewPhotoWallActivity wall = start(ReviewPhotoWallActivity.class, nextStarted());
		assertEquals(45, platform.waitFor("getCloudBoardActivityById", 10000).get("id").getAsInt());
		final ListView photos = (ListView) wall.findViewById(R.id.list);
		idleUntil("the photo row", () -> viewWithText(photos, "李同学") != null);
		assertEquals("查看照片墙记录", ((TextView) wall.findViewById(R.id.title)).getText().toString());
		idleUntil("the photo fetched", () -> platform.fetched().contains("image.do?f=seed/wall1.png"));
	}
}
