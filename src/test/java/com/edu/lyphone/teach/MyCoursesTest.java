package com.edu.lyphone.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareLessonActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditClassActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditCoursewareActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.MyCreateOrTutorFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.MyTeachActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassManagerActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import simplecropimage.CropImage;

/** A teacher's own courses ("my teach"): the list, a course, its classes and its lessons. */
public class MyCoursesTest extends AppTestBase {

	/** Logs the seeded teacher in and opens "my teach" from the home tile. */
	private MyTeachActivity openMyTeach() throws Exception {
		startPlatform();
		loginHome("teacher01").myTeachAction(null);
		return start(MyTeachActivity.class, nextStarted());
	}

	/** Feeds a result of the screen started last back to the screen that started it. */
	private Intent result(Activity from, int code, Intent data) {
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(started, code, data);
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	/** The own tab lists the seeded course with its class; the class opens the class screen; delete removes the course. */
	@Test
	public void ownCourseListsItsClassOpensItAndDeletes() throws Exception {
		MyTeachActivity teach = openMyTeach();

		final MyCreateOrTutorFragment own = (MyCreateOrTutorFragment) teach.getFragmentManager()
				.findFragmentById(R.id.fragment_place);
		final ListView list = own.getListView();
		idleUntil("the course row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		final View row = list.getAdapter().getView(0, null, list);
		final LinearLayout classes = (LinearLayout) row.findViewById(R.id.courseware_class_layout);
		idleUntil("the class row", () -> classes.getChildCount() == 1);
		classes.getChildAt(0).performClick();
		Intent enter = nextStarted();
		assertEquals(EnterClassActivity.class.getName(), enter.getComponent().getClassName());
		assertEquals(10, enter.getIntExtra("courseId", -1));
		assertEquals(20, enter.getIntExtra("classId", -1));
		assertEquals("一班", enter.getStringExtra("className"));
		assertEquals("own", enter.getStringExtra("teachType"));

		row.findViewById(R.id.courseware_edit).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.delView).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, platform.waitFor("deleteCourseware", 10000).get("id").getAsInt());
		idleUntil("the emptied list", () -> list.getAdapter() == null || list.getAdapter().getCount() == 0);
	}

	/** Create a course with a cover picked from the album and cropped; the cover is uploaded first. */
	@Test
	public void createCourseWithCroppedCover() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Gallery.picture = picture.getAbsolutePath();
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);

		MyTeachActivity teach = openMyTeach();
		teach.findViewById(R.id.my_create_add_btn).performClick();
		Intent create = shadowOf(teach).getNextStartedActivityForResult().intent;
		CreateOrEditCoursewareActivity form = start(CreateOrEditCoursewareActivity.class, create);
		((EditText) form.findViewById(R.id.name_edit)).setText("Physics");
		((EditText) form.findViewById(R.id.introduce_edit)).setText("Mechanics");
		ViewGroup labels = (ViewGroup) form.findViewById(R.id.label_list);
		((EditText) labels.getChildAt(0).findViewById(R.id.label_name)).setText("力学");
		// a second label with "+", a third added and taken away again with "-"
		labels.getChildAt(0).findViewById(R.id.item_class_schedule_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) labels.getChildAt(1).findViewById(R.id.label_name)).setText("电学");
		labels.getChildAt(1).findViewById(R.id.item_class_schedule_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, labels.getChildCount());
		labels.getChildAt(2).findViewById(R.id.item_class_schedule_remove).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, labels.getChildCount());

		form.findViewById(R.id.background_layout).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.make_pop_option_first).performClick();
		Intent albumIntent = shadowOf(form).peekNextStartedActivityForResult().intent;
		AlbumActivity2 album = start(AlbumActivity2.class, albumIntent);
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.select).performClick();
		album.findViewById(R.id.complete_text).performClick();
		assertEquals(4, shadowOf(album).getResultCode());
		result(form, 4, new Intent());

		CropImage crop = start(CropImage.class, shadowOf(form).peekNextStartedActivityForResult().intent);
		final TextView save = viewWithText(crop.getWindow().getDecorView(), "保存");
		idleUntil("the crop box", () -> crop.mCrop != null);
		save.performClick();
		idleUntil("the crop saved", () -> crop.isFinishing());
		result(form, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		form.findViewById(R.id.submit_button).performClick();
		JsonObject add = call("addCourseware");
		assertEquals("Physics", add.get("name").getAsString());
		assertEquals("[\"力学\", \"电学\"]", add.get("labels").getAsString());
		assertTrue(new File(platform.storage(), add.get("imgSavePath").getAsString()).isFile());
		idleUntil("the form closes", () -> form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
	}

	/** Tapping a course opens its detail; editing it there sends editCourseware and the detail reloads. */
	@Test
	public void courseDetailShowsTheCourseAndEditsIt() throws Exception {
		MyTeachActivity teach = openMyTeach();
		ListView list = ((MyCreateOrTutorFragment) teach.getFragmentManager().findFragmentById(R.id.fragment_place)).getListView();
		idleUntil("the course row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.courseware_name_tv).performClick();
		CoursewareDetailActivity detail = start(CoursewareDetailActivity.class,
				shadowOf(teach).getNextStartedActivityForResult().intent);
		final TextView name = (TextView) detail.findViewById(R.id.cName);
		idleUntil("the name", () -> name.getText().toString().equals("高等数学"));
		assertEquals("Limits, derivatives and integrals.", ((TextView) detail.findViewById(R.id.courseIntro)).getText().toString());
		assertEquals("数学", ((TextView) detail.findViewById(R.id.courseClasses)).getText().toString());

		detail.findViewById(R.id.title_edit).performClick();
		CreateOrEditCoursewareActivity form = start(CreateOrEditCoursewareActivity.class,
				shadowOf(detail).peekNextStartedActivityForResult().intent);
		final EditText nameEdit = (EditText) form.findViewById(R.id.name_edit);
		idleUntil("the form filled", () -> nameEdit.getText().toString().equals("高等数学"));
		nameEdit.setText("线性代数");
		form.findViewById(R.id.submit_button).performClick();
		JsonObject edit = call("editCourseware");
		assertEquals(10, edit.get("id").getAsInt());
		idleUntil("the form closes", () -> form.isFinishing());
		result(detail, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		idleUntil("the new name", () -> name.getText().toString().equals("线性代数"));
	}

	/** Add a class with a member limit and one weekly time, then delete a class. */
	@Test
	public void manageClassesAddsAScheduledClassAndDeletesOne() throws Exception {
		MyTeachActivity teach = openMyTeach();
		ListView list = ((MyCreateOrTutorFragment) teach.getFragmentManager().findFragmentById(R.id.fragment_place)).getListView();
		idleUntil("the course row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.courseware_edit).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.classManagerView).performClick();
		ClassManagerActivity manager = start(ClassManagerActivity.class, nextStarted());
		final ListView classes = (ListView) manager.findViewById(R.id.class_list);
		idleUntil("the class list", () -> classes.getAdapter() != null && classes.getAdapter().getCount() == 1);

		manager.findViewById(R.id.addButton).performClick();
		CreateOrEditClassActivity form = start(CreateOrEditClassActivity.class,
				shadowOf(manager).peekNextStartedActivityForResult().intent);
		((EditText) form.findViewById(R.id.aR_nameEdit)).setText("二班");
		((EditText) form.findViewById(R.id.cEL_addressEdit)).setText("Room 202");
		form.findViewById(R.id.cE_memberLimit).performClick();
		((EditText) form.findViewById(R.id.cEL_memberLimitText)).setText("30");
		form.findViewById(R.id.cEL_dateRangeLayout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.finishBtn).performClick();

		schedule(form, 0, 8, 0, 9, 30);

		form.findViewById(R.id.cEL_sureBtn).performClick();
		JsonObject add = call("addCoursewareClass");
		assertEquals(10, add.get("id").getAsInt());
		assertEquals(30, add.get("number").getAsInt());
		JsonArray times = JsonParser.parseString(add.get("times").getAsString()).getAsJsonArray();
		assertEquals(1, times.size());
		assertEquals("1", times.get(0).getAsJsonObject().get("week").getAsString());
		assertEquals("08:00", times.get(0).getAsJsonObject().get("beginTime").getAsString());
		assertEquals("09:30", times.get(0).getAsJsonObject().get("endTime").getAsString());
		idleUntil("the form closes", () -> form.isFinishing());
		result(manager, shadowOf(form).getResultCode(), null);
		idleUntil("two classes", () -> classes.getAdapter().getCount() == 2);

		classes.getAdapter().getView(0, null, classes).findViewById(R.id.itemDel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, call("deleteCoursewareClass").get("id").getAsInt());
		idleUntil("one class left", () -> classes.getAdapter().getCount() == 1);
	}

	/** The class form names the first bad field (name, member limit, dates, weekday) and sends nothing. */
	@Test
	public void classFormRefusesIncompleteInput() throws Exception {
		CreateOrEditClassActivity form = start(CreateOrEditClassActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CreateOrEditClassActivity.class).putExtra("parentId", 10));
		TextView err = (TextView) form.findViewById(R.id.aR_errView);
		View submit = form.findViewById(R.id.cEL_sureBtn);
		submit.performClick();
		assertEquals("请输入班级名称", err.getText().toString());
		((EditText) form.findViewById(R.id.aR_nameEdit)).setText("二班");
		((EditText) form.findViewById(R.id.cEL_addressEdit)).setText("Room 202");
		form.findViewById(R.id.cE_memberLimit).performClick();
		((EditText) form.findViewById(R.id.cEL_memberLimitText)).setText("501");
		submit.performClick();
		assertEquals("人数上限应在1到500之间", err.getText().toString());
		((EditText) form.findViewById(R.id.cEL_memberLimitText)).setText("30");
		submit.performClick();
		assertEquals("请选择开课和结课日期", err.getText().toString());
		form.findViewById(R.id.cEL_dateRangeLayout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.finishBtn).performClick();
		submit.performClick();
		assertEquals("请选择上课星期", err.getText().toString());
		assertTrue(submit.isEnabled());
		// a second session of the same weekday around the first one
		schedule(form, 0, 9, 0, 10, 0);
		((ViewGroup) form.findViewById(R.id.cEL_scheduleListView)).getChildAt(0).findViewById(R.id.item_class_schedule_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		schedule(form, 1, 8, 0, 12, 0);
		submit.performClick();
		assertTrue(err.getText().toString(), err.getText().toString().endsWith("的上课时间有冲突"));
	}

	/** Sets the form's schedule row i to the first weekday, from begin to end. */
	private static void schedule(CreateOrEditClassActivity form, int i, int bh, int bm, int eh, int em) {
		View slot = ((ViewGroup) form.findViewById(R.id.cEL_scheduleListView)).getChildAt(i);
		slot.findViewById(R.id.item_class_schedule_week).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		slot.findViewById(R.id.item_class_schedule_time_layout).performClick();
		Dialog time = ShadowDialog.getLatestDialog();
		TimePicker picker = (TimePicker) time.findViewById(R.id.timePicker);
		picker.setCurrentHour(bh);
		picker.setCurrentMinute(bm);
		time.findViewById(R.id.okBtn).performClick();
		time.findViewById(R.id.endLayout).performClick();
		picker.setCurrentHour(eh);
		picker.setCurrentMinute(em);
		time.findViewById(R.id.okBtn).performClick();
		time.findViewById(R.id.finishBtn).performClick();
	}

	/** Add a lesson, open it (its detail screen), and delete it. */
	@Test
	public void lessonsAddOpenAndDelete() throws Exception {
		MyTeachActivity teach = openMyTeach();
		ListView list = ((MyCreateOrTutorFragment) teach.getFragmentManager().findFragmentById(R.id.fragment_place)).getListView();
		idleUntil("the course row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.courseware_edit).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.titlePanel).performClick();
		CoursewareLessonActivity lessons = start(CoursewareLessonActivity.class, nextStarted());
		final ListView rows = ((PullToRefreshListView) lessons.findViewById(R.id.list_courseware_info)).getRefreshableView();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list pulls itself down after 500 ms
		idleUntil("the lesson list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

		lessons.findViewById(R.id.button_add).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.lessonNameView)).setText("L1");
		add.findViewById(R.id.okBtn).performClick();
		JsonObject made = call("addCoursewareLessonFile");
		assertEquals("L1", made.get("name").getAsString());
		assertEquals(10, made.get("coursewareId").getAsInt());
		idleUntil("two lessons", () -> rows.getAdapter().getCount() == 2);

		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("L1", ((TextView) second.findViewById(R.id.lessonName)).getText().toString());
		second.findViewById(R.id.titlePanel).performClick();
		Intent detail = nextStarted();
		assertEquals(LessonDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("L1", detail.getStringExtra("name"));
		assertEquals(10, detail.getIntExtra("parentId", -1));

		second.findViewById(R.id.itemDel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(detail.getIntExtra("selfId", -1), call("deleteCoursewareFile").get("id").getAsInt());
		idleUntil("one lesson left", () -> rows.getAdapter().getCount() == 1);
	}

	/** The device's media store, holding one picture. */
	public static class Gallery extends ContentProvider {
		static String picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				c.addRow(new Object[] { "1", picture, "Camera" });
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
