package com.edu.lyphone.student;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.dialog.AudioActionDialog;
import com.edu.lyphone.college.util.mediaRecorder.MediaRecorderGatherActivity;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.student.ui.activity.ActivityService;
import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;
import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;
import com.edu.lyphone.teaPhone.student.ui.read.ReadFileActivity;
import com.edu.lyphone.teaPhone.student.ui.video.VideoShowActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The student's classroom screen, logged in to the classroom PC stand-in. */
public class StudentClassTest extends AppTestBase {

	/** Logs in to the classroom PC as the student the platform login stored, through the connect screen. */
	private MainActivityStudent enterClass() throws Exception {
		return enterClass(false);
	}

	/** As enterClass(), from the connect screen opened with or without the platform (noWeb). */
	private MainActivityStudent enterClass(boolean noWeb) throws Exception {
		if (pc == null) {
			startPc();
		}
		ClientSocketUtil.putString("status", "0");
		ClientSocketUtil.setUserName("student01");
		ClientSocketUtil.putString("name", "学生一");
		Intent connect = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
		connect.putExtra("noWeb", noWeb);
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, connect).setup();
		final LinearLayout rows = (LinearLayout) c.get().findViewById(R.id.connect_result);
		idleUntil("a host row", () -> rows.getChildCount() > 0);
		rows.getChildAt(0).performClick();
		idleUntil("the classroom login", () -> sent("LoginStuCollege"));
		Intent home = started(MainActivityStudent.class);
		// the connect screen finished itself; Android destroys it
		c.pause().stop().destroy();
		return start(MainActivityStudent.class, home);
	}


	/** Whether the classroom PC has received that command. */
	private boolean sent(String cmd) {
		for (String f : pc.received()) {
			if (f.startsWith(cmd + "-") || f.startsWith(cmd + " ")) {
				return true;
			}
		}
		return false;
	}

	/** Waits for the app to start that screen (null: any) and returns its intent. */
	private Intent started(final Class<?> cls) throws Exception {
		final Intent[] next = new Intent[1];
		idleUntil(cls == null ? "a screen" : cls.getSimpleName(), () -> {
			Intent i = nextStarted();
			if (i != null && (cls == null || i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))) {
				next[0] = i;
			}
			return next[0] != null;
		});
		return next[0];
	}

	/** The teacher starts an activity at the board; the app's service opens the student's screen for it. */
	private <T extends Activity> T teacherStarts(String info, Class<T> screen) throws Exception {
		pc.teacherStarts(info);
		final Intent[] svc = new Intent[1];
		idleUntil("the activity service", () -> (svc[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		Robolectric.buildService(ActivityService.class, svc[0]).create().startCommand(0, 1);
		return start(screen, started(screen));
	}

	/** The teacher starts a quick answer; the student answers and wins; the teacher ends it. */
	@Test
	public void quickAnswerStartedByTheTeacher() throws Exception {
		enterClass();
		final AnswerActivity answer = teacherStarts("{\"activityType\":\"question\",\"personCount\":1}", AnswerActivity.class);
		answer.findViewById(R.id.readybtn).performClick();
		final TextView result = (TextView) answer.findViewById(R.id.resultmsg);
		idleUntil("the answer result", () -> result.getText().length() > 0);
		assertEquals("恭喜你，抢答成功！", result.getText().toString());
		assertTrue(pc.waitFor("GXHDStuAnswerQD", 1000).contains("\"hdId\":\"hd1\""));
		pc.teacherEnds();
		idleUntil("the screen finishes", () -> answer.isFinishing());
	}

	/** A free question; the student's answer comes back in the class's answer list. */
	@Test
	public void questionAnswerIsListed() throws Exception {
		enterClass();
		QuestionActivity question = teacherStarts("{\"activityType\":\"ask\",\"name\":\"提问\"}", QuestionActivity.class);
		((EditText) question.findViewById(R.id.question_input)).setText("叶绿素");
		question.findViewById(R.id.submit_question_btn).performClick();
		assertTrue(pc.waitFor("GXHDStuAskQuestion", 10000).contains("\"ReplyContent\":\"叶绿素\""));
		final ListView list = (ListView) question.findViewById(R.id.reply_list);
		idleUntil("the answer list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		shadowOf(list).populateItems();
		assertNotNull(viewWithText(list, "叶绿素"));
		assertNotNull(viewWithText(list, "学生一"));
	}

	/** A single choice; the option tapped is the vote the PC receives. */
	@Test
	public void choiceVoteIsSent() throws Exception {
		enterClass();
		ChosenActivity chosen = teacherStarts("{\"activityType\":\"choose\",\"selectType\":\"0\",\"selectCount\":4}", ChosenActivity.class);
		GridView grid = (GridView) chosen.findViewById(R.id.grid);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, 480, grid.getMeasuredHeight());
		assertEquals(4, grid.getChildCount());
		viewWithText(grid, "B").performClick();
		chosen.findViewById(R.id.sendbtn).performClick();
		assertTrue(pc.waitFor("GXHDStuVote", 10000).contains("\"vote\":\"B\""));
	}

	/** A photo wall; the camera photo is uploaded to the board and shown on the wall. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoWallPictureIsUploaded() throws Exception {
		enterClass();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final PhotoWallActivity wall = teacherStarts("{\"activityType\":\"photo\",\"name\":\"照片墙\"}", PhotoWallActivity.class);
		wall.findViewById(R.id.photo_wall_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.make_pop_option_second).performClick();
		Intent camera = started(null);
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(wall).receiveResult(camera, Activity.RESULT_OK, null);
		wall.findViewById(R.id.photo_wall_submit_button).performClick();
		idleUntil("the photo sent to the wall", () -> sent("GXHDStuPhotoWall"));
		String sent = pc.waitFor("GXHDStuPhotoWall", 0);
		String name = sent.replaceAll(".*\"photoName\":\"([^\"]+)\".*", "$1");
		assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(pc.root(), "tmp/" + name).toPath())));
		final ListView list = (ListView) wall.findViewById(R.id.photo_wall_photo_list);
		idleUntil("the wall", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		shadowOf(list).populateItems();
		assertNotNull(viewWithText(list, "学生一"));
	}

	/** A camera photo opens in the viewer, and "add to notes" takes it to the in-class notes. */
	@Test
	public void cameraPhotoGoesToTheNotes() throws Exception {
		MainActivityStudent home = enterClass();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home.findViewById(R.id.layoutPhoto).performClick();
		Intent camera = started(null);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
		Intent show = started(PhotoShowActivity2.class);
		assertEquals(path, show.getStringExtra("action"));
		PhotoShowActivity2 photo = start(PhotoShowActivity2.class, show);
		photo.findViewById(R.id.join_note_icon).performClick();
		Intent note = started(MyNoteActivity.class);
		assertEquals(path, note.getStringExtra("attachPath"));
		assertEquals("true", note.getStringExtra("inClass"));
	}

	/** The board's screenshot is downloaded from the PC and shown. */
	@Test
	public void boardScreenshotIsDownloadedAndShown() throws Exception {
		MainActivityStudent home = enterClass();
		home.findViewById(R.id.layoutScreenShot).performClick();
		assertTrue(pc.waitFor("StuGetScreenShot", 10000).contains("student01"));
		Intent show = started(PhotoShowActivity2.class);
		File local = new File(show.getStringExtra("action"));
		byte[] board = Files.readAllBytes(new File(pc.root(), "screen/shot1.png").toPath());
		assertTrue(Arrays.equals(board, Files.readAllBytes(local.toPath())));
		start(PhotoShowActivity2.class, show);
	}

	/** A board with two screens sends both screenshots, and the viewer shows the pair. */
	@Test
	public void twoScreenBoardSendsBothScreenshots() throws Exception {
		startPc().doubleScreen = true;
		MainActivityStudent home = enterClass();
		home.findViewById(R.id.layoutScreenShot).performClick();
		assertTrue(pc.waitFor("TeaGetTwoScreenImg", 10000).contains("\"from\":\"screen\""));
		Intent show = started(PhotoShowActivity2.class);
		byte[] first = Files.readAllBytes(new File(show.getStringExtra("action")).toPath());
		byte[] second = Files.readAllBytes(new File(show.getStringExtra("other")).toPath());
		byte[] screen1 = Files.readAllBytes(new File(pc.root(), "screen/screen1.png").toPath());
		byte[] screen2 = Files.readAllBytes(new File(pc.root(), "screen/screen2.png").toPath());
		assertTrue(Arrays.equals(first, screen1) && Arrays.equals(second, screen2)
				|| Arrays.equals(first, screen2) && Arrays.equals(second, screen1));
	}

	/** Recording video or audio asks the PC for the current courseware, then the recorder (its buttons on screen) or the recording dialog opens. */
	@Test
	public void videoAndAudioRecordingAskForTheCourseware() throws Exception {
		MainActivityStudent home = enterClass();
		phoneWithACamera();
		home.findViewById(R.id.layoutVideo).performClick();
		assertTrue(pc.waitFor("TeaCoursewareGet", 10000).contains("\"from\":\"video\""));
		MediaRecorderGatherActivity recorder = start(MediaRecorderGatherActivity.class, started(MediaRecorderGatherActivity.class));
		assertTrue(recorder.findViewById(R.id.videoStart).getHeight() > 0);
		recorder.findViewById(R.id.cancelViedeo).performClick();
		assertTrue(recorder.isFinishing());
		// a take goes to its own screen: the cover has room, 删除 waits in the 更多 menu
		home.findViewById(R.id.layoutVideo).performClick();
		assertTrue(pc.waitFor("TeaCoursewareGet", 10000).contains("\"from\":\"video\""));
		recorder = start(MediaRecorderGatherActivity.class, started(MediaRecorderGatherActivity.class));
		recorder.findViewById(R.id.videoStart).performClick();
		String take = recorded(recorder, "mediaRecorder", new byte[] {1, 2, 3});
		recorder.findViewById(R.id.videoStart).performClick();
		Intent shown = started(VideoShowActivity.class);
		assertEquals(take, shown.getStringExtra("action"));
		VideoShowActivity show = start(VideoShowActivity.class, shown);
		assertTrue(show.findViewById(R.id.fragment_chat_video_show_layout).getHeight() > 0);
		assertFalse(show.findViewById(R.id.fragment_chat_video_show_delete_photo).isShown());
		show.findViewById(R.id.fragment_chat_video_show_more_option).performClick();
		assertTrue(show.findViewById(R.id.fragment_chat_video_show_delete_photo).isShown());
		show.findViewById(R.id.fragment_chat_video_show_close_more_click).performClick();
		assertFalse(show.findViewById(R.id.fragment_chat_video_show_delete_photo).isShown());

		// a sound take: 确认 names it; 添加到笔记 opens a note with it, 确定 keeps it under the name typed
		home.findViewById(R.id.layoutAudio).performClick();
		assertTrue(pc.waitFor("TeaCoursewareGet", 10000).contains("\"from\":\"audio\""));
		idleUntil("the recording dialog", () -> ShadowDialog.getLatestDialog() instanceof AudioActionDialog);
		AudioActionDialog audio = (AudioActionDialog) ShadowDialog.getLatestDialog();
		audio.findViewById(R.id.audio_record_btn_rec).performClick();
		File sound = new File(recorded(audio, "recorder", new byte[] {4, 5, 6}));
		audio.findViewById(R.id.audio_record_btn_rec).performClick();
		audio.findViewById(R.id.audio_record_btn_confirm).performClick();
		Dialog complete = ShadowDialog.getLatestDialog();
		EditText name = (EditText) complete.findViewById(R.id.audio_complete_input_name);
		assertEquals(sound.getName().replace(".mp3", ""), name.getText().toString());
		complete.findViewById(R.id.audio_complete_btn_attach).performClick();
		Intent note = started(MyNoteActivity.class);
		assertEquals(sound.getPath(), note.getStringExtra("attachPath"));
		assertTrue(note.getBooleanExtra("isAddAttach", false));
		name.setText("极限讲解");
		complete.findViewById(R.id.audio_complete_btn_confirm).performClick();
		assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(new File(sound.getParent(), "极限讲解.mp3").toPath()));
		assertTrue(ShadowDialog.getLatestDialog() instanceof AudioActionDialog);
	}

	/** The files the PC sent at login are listed; tapping one downloads it from the board. */
	@Test
	public void sharedFileIsDownloadedAndOpened() throws Exception {
		final MainActivityStudent home = enterClass();
		idleUntil("the shared file list", () -> home.resourceList.size() == 2);
		home.findViewById(R.id.layoutRead).performClick();
		ReadFileActivity read = start(ReadFileActivity.class, started(ReadFileActivity.class));
		ListView list = (ListView) read.findViewById(R.id.common_listView);
		shadowOf(list).populateItems();
		TextView row = viewWithText(list, "handout.txt");
		// the time the PC gives the file shows as a date, not as its milliseconds
		File handout = new File(pc.root(), "files/handout.txt");
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(handout.lastModified())),
				((TextView) ((View) row.getParent()).findViewById(R.id.timetxt)).getText().toString());
		((View) row.getParent()).findViewById(R.id.bodyView).performClick();
		Intent open = started(null);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("text/plain", open.getType());
		assertTrue(Arrays.equals(Files.readAllBytes(handout.toPath()),
				Files.readAllBytes(new File(open.getData().getPath()).toPath())));
	}

	/** The notes tile opens the notes in class. */
	@Test
	public void notesTileOpensTheNotesInClass() throws Exception {
		MainActivityStudent home = enterClass();
		home.findViewById(R.id.layoutNotes).performClick();
		assertEquals("true", started(MyNoteActivity.class).getStringExtra("inClass"));
	}

	/** Without the platform (noWeb) the notes tile only says so. */
	@Test
	public void notesTileWithoutThePlatform() throws Exception {
		MainActivityStudent home = enterClass(true);
		home.findViewById(R.id.layoutNotes).performClick();
		assertEquals("无法连接网络！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	/** Logout from the menu tells the PC and clears the class login. */
	@Test
	public void logoutFromTheMenu() throws Exception {
		MainActivityStudent home = enterClass();
		home.findViewById(R.id.menu).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf(Looper.getMainLooper()).idle();
		// the menu's rows can be seen and tapped: each has a size and its word
		for (String row : new String[] {"退出", "取消"}) {
			View text = viewWithText(menu.getContentView(), row);
			assertTrue(row, text.getWidth() > 0 && text.getHeight() > 0);
		}
		menu.getContentView().findViewById(R.id.layoutLogout).performClick();
		assertEquals("{\"userName\":\"student01\"}", pc.waitFor("LogoutStuCollege", 10000));
		assertEquals("0", ClientSocketUtil.getString("loginTime", ""));
		assertTrue(home.isFinishing());
	}

	/** Back once only warns; Back again within 3 s logs out. */
	@Test
	public void doubleBackLogsOut() throws Exception {
		MainActivityStudent home = enterClass();
		home.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertEquals("{\"userName\":\"student01\"}", pc.waitFor("LogoutStuCollege", 10000));
		assertTrue(home.isFinishing());
	}

	/** Swiping the banner moves between the two built-in pictures, and stops at the ends. */
	@Test
	public void bannerSwipes() throws Exception {
		MainActivityStudent home = enterClass();
		View banner = home.findViewById(R.id.layoutBanner);
		TextView dots = (TextView) home.findViewById(R.id.textBannerIndicator);
		assertEquals("●○", dots.getText().toString());
		swipe(banner, -200);
		assertEquals("○●", dots.getText().toString());
		swipe(banner, -200);
		assertEquals("○●", dots.getText().toString());
		swipe(banner, 200);
		assertEquals("●○", dots.getText().toString());
	}

	private static void swipe(View v, float dx) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300 + dx, 100, 0));
	}
}
