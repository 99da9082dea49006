package com.edu.lyphone.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.MyStudyActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.DataPickerActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My joined courses - the list, leaving a class from a row's menu, the date filter. */
public class MyStudyTest extends AppTestBase {

	@Test
	public void joinedClassIsListedAndLeavingItEmptiesTheList() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		viewWithText(home.findViewById(R.id.studentPanel), "我的学习").performClick();
		Intent next = nextStarted();
		assertEquals(MyStudyActivity.class.getName(), next.getComponent().getClassName());
		MyStudyActivity study = start(MyStudyActivity.class, next);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		final ListView list = ((PullToRefreshListView) study.findViewById(R.id.study_listview)).getRefreshableView();
		idleUntil("the joined class", () -> list.getChildCount() == 1);
		assertNotNull(viewWithText(list.getChildAt(0), "高等数学 - 一班"));

		list.getChildAt(0).findViewById(R.id.moreView).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.clsExitView).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, platform.waitFor("doExitClasses", 5000).get("id").getAsInt());
		idleUntil("the success note", () -> ShadowAlertDialog.getLatestDialog() != confirm
				&& ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil("the empty list", () -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void dateFilterFromThePickerReloadsTheListWithTheRange() throws Exception {
		startPlatform();
		MainTabActivity home = loginHome("student01");
		viewWithText(home.findViewById(R.id.studentPanel), "我的学习").performClick();
		MyStudyActivity study = start(MyStudyActivity.class, nextStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		final ListView list = ((PullToRefreshListView) study.findViewById(R.id.study_listview)).getRefreshableView();
		idleUntil("the joined class", () -> list.getChildCount() == 1);

		study.findViewById(R.id.study_date).performClick();
		Intent pick = shadowOf(study).getNextStartedActivityForResult().intent;
		DataPickerActivity picker = start(DataPickerActivity.class, pick);
		picker.findViewById(R.id.begin_layout).performClick();
		((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 0, 1);
		picker.findViewById(R.id.end_tab).performClick();
		picker.findViewById(R.id.confirm_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(study).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		platform.waitFor("getMyCoursewareList", 1000);
		JsonObject filter = platform.waitFor("getMyCoursewareList", 5000).getAsJsonObject("filter");
		assertEquals("2024-1-1", filter.get("beginTime").getAsString());
		// the class was made in 2023, before the range
		idleUntil("the empty list", () -> list.getAdapter().getCount() == 0);
	}
}
