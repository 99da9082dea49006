package com.edu.lyphone.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.AppTestBase;
import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.FileListPrevActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The teacher's classroom remote: logged in to the classroom PC stand-in through the connect screen. */
public abstract class TeacherClassTestBase extends AppTestBase {

	/** Signs teacher01 in to the platform stand-in on the launcher's login screen. */
	protected void cloudLogin() throws Exception {
		startPlatform();
		LoginRegisterActivity a = start(LoginRegisterActivity.class);
		((EditText) a.findViewById(R.id.input_account)).setText("teacher01");
		((EditText) a.findViewById(R.id.input_password)).setText("teacher01");
		((Button) a.findViewById(R.id.btn_login)).performClick();
		platform.waitFor("mobileLogin", 10000);
		idleUntil("the platform login", () -> nextStarted() != null);
	}

	/**
	 * Taps the found board on the connect screen and opens the remote it starts. Without a platform
	 * login, the teacher enters the classroom without the platform (noWeb), as the login page's
	 * classroom button does.
	 */
	protected MainActivity enterClass() throws Exception {
		startPc();
		Intent connect = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
		if (ClientSocketUtil.getString("token", "").length() == 0) {
			ClientSocketUtil.putString("status", "1");
			ClientSocketUtil.setUserName("teacher01");
			ClientSocketUtil.putString("name", "王老师");
			connect.putExtra("noWeb", true);
		}
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, connect).setup();
		LoginActivity login = c.get();
		final LinearLayout rows = (LinearLayout) login.findViewById(R.id.connect_result);
		idleUntil("a host row", () -> rows.getChildCount() > 0);
		rows.getChildAt(0).performClick();
		Intent main = started(MainActivity.class);
		// the connect screen finished itself; Android destroys it, so it no longer takes the board's pushes
		c.pause().stop().destroy();
		MainActivity m = start(MainActivity.class, main);
		frame("TeacherLogin");
		return m;
	}

	/** Opens the board's first document (the stand-in's Lesson1.pptx) from the remote's file list. */
	protected void openLesson(MainActivity home) throws Exception {
		home.findViewById(R.id.fileListText).performClick();
		FileListPrevActivity files = start(FileListPrevActivity.class, started(FileListPrevActivity.class));
		final ListView list = (ListView) files.findViewById(R.id.xkphone_main_lzkt_filelistprev_listview);
		idleUntil("the board's files", () -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.bodyView).performClick();
		frame("TeaFlieListGoto");
	}

	/** The payload of the next frame of that command the PC receives, running the app's main looper meanwhile. */
	protected String frame(final String cmd) throws Exception {
		final String[] got = new String[1];
		idleUntil(cmd, () -> (got[0] = pc.waitFor(cmd, 0)) != null);
		return got[0];
	}

	/** On the photo wall: 相册 → marks the album's one picture → 上传 → 确定; returns the album screen. */
	protected AlbumActivity uploadTheAlbumPicture(UploadPictureToBoardActivity wall) throws Exception {
		wall.findViewById(R.id.photo_wall_item_album).performClick();
		AlbumActivity album = start(AlbumActivity.class, started(AlbumActivity.class));
		final GridView grid = (GridView) album.findViewById(R.id.myGrid);
		idleUntil("the album's picture", () -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.select).performClick();
		album.findViewById(R.id.upload_button).performClick();
		album.dialog.findViewById(R.id.okBtn).performClick();
		return album;
	}

	/** The activity of the given class the app starts next (others started meanwhile are skipped). */
	protected Intent started(final Class<?> cls) throws Exception {
		final Intent[] next = new Intent[1];
		idleUntil(cls.getSimpleName(), () -> {
			Intent i = nextStarted();
			if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
				next[0] = i;
			}
			return next[0] != null;
		});
		return next[0];
	}

	/** Opens the remote's "more" menu and returns its item showing that text (null if none). */
	protected TextView moreMenuItem(MainActivity home, String text) {
		home.findViewById(R.id.main_more_button).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return viewWithText(menu.getContentView(), text);
	}

	/** A student's device (or a group's screen) logged in to the classroom PC as uId, shown as name. */
	protected WebSocketClient studentDevice(final String uId, final String name) throws Exception {
		final CountDownLatch in = new CountDownLatch(1);
		WebSocketClient c = new WebSocketClient(new URI("ws://127.0.0.1:13600")) {
			public void onOpen(ServerHandshake h) {
				send("LoginStuCollege-1 {\"uId\":\"" + uId + "\",\"userName\":\"" + name + "\"}");
			}

			public void onMessage(String message) {
				if (message.startsWith("LoginStuCollege-1 ")) {
					in.countDown();
				}
			}

			public void onClose(int code, String reason, boolean remote) {
			}

			public void onError(Exception ex) {
			}
		};
		assertTrue(c.connectBlocking());
		assertTrue(in.await(10, TimeUnit.SECONDS));
		return c;
	}
}
