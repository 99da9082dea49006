package com.edu.lyphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.college.ui.LoginRegisterActivity;
import com.edu.lyphone.college.ui.MainTabActivity;

import com.edu.lyphone.college.CollegeApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import standin.ClassroomPc;
import standin.PhoneMediaStore;
import standin.Platform;

/**
 * Test helper: the app under Robolectric, with the stand-ins for the teaching platform and the
 * classroom PC on 127.0.0.1, and the app's own settings pointed at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Platform platform;
	protected ClassroomPc pc;

	/** The phone's media store keeps the paths the app gives its rows, as a phone's does. */
	@Before
	public void phoneMediaStore() {
		PhoneMediaStore.install();
	}

	/** Starts the platform stand-in on a free port and points the app's platform settings at it. */
	protected Platform startPlatform() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		platform = new Platform(port, null);
		platform.start();
		ClientSocketUtil.putString("webDomain", "127.0.0.1:" + port + "/YJWeb");
		ClientSocketUtil.putString("fileDomain", "127.0.0.1:" + port + "/YJWeb");
		ClientSocketUtil.putString("webConstDomain", "127.0.0.1:" + port + "/AppWeb");
		ClientSocketUtil.putString("fileConstDomain", "127.0.0.1:" + port + "/AppWeb");
		return platform;
	}

	/** Starts the classroom PC stand-in (its ports are the app's) and points discovery at it. */
	protected ClassroomPc startPc() throws Exception {
		pc = new ClassroomPc();
		pc.start();
		pointAtThePc();
		return pc;
	}

	/** Points discovery at the PC stand-in on this machine. */
	protected static void pointAtThePc() {
		ClientSocketUtil.putString("boardcastAddr", "127.0.0.1");
		ClientSocketUtil.ServerIP("127.0.0.1");
		// the settings the connect screen's start reads are there, as after the app's first read of each: that
		// first read rewrites the settings file, and the host search, reading it at the same moment, would find it empty
		for (String key : new String[] {"webConstDomain", "user_id", "password", "name", "token"}) {
			ClientSocketUtil.putString(key, ClientSocketUtil.getString(key, ""));
		}
		ClientSocketUtil.ServerPort();
	}

	/** The screens a test opened; they are closed after it, as leaving the app would. */
	private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<ActivityController<?>>();

	@After
	public void stopStandIns() throws Exception {
		// leave the class as the app's exit does, so this test's link doesn't reconnect into the next
		// test's classroom PC (the JVM outlives the app's process here)
		CollegeApp app = CollegeApp.getInstance();
		if (app != null) {
			app.setIgnoreDisconnected(true);
			app.exit(1);
		}
		for (ActivityController<?> c : opened) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// a screen already finished by the app itself
			}
		}
		if (pc != null) {
			pc.stop();
		}
		if (platform != null) {
			platform.stop();
		}
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder unseen = new StringBuilder();
		zeroSized(c.get().getWindow().getDecorView(), unseen);
		assertTrue(cls.getSimpleName() + " shows tappable views of zero size:" + unseen, unseen.length() == 0);
		return c.get();
	}

	/** Appends the id of each shown view under v with a click listener and no width or height. */
	private static void zeroSized(View v, StringBuilder out) {
		if (v.isShown() && v.hasOnClickListeners() && (v.getWidth() == 0 || v.getHeight() == 0)) {
			String name = v.getClass().getSimpleName();
			try {
				name = v.getResources().getResourceEntryName(v.getId());
			} catch (android.content.res.Resources.NotFoundException e) {
				// no id, or one made at run time: the view's class names it
			}
			out.append(' ').append(name);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			zeroSized(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** A camera picture (a 64×48 JPEG) saved to the phone's media store; returns its bytes. */
	protected static byte[] pictureInTheAlbum() throws Exception {
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		OutputStream out = r.openOutputStream(r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
		out.write(jpg.toByteArray());
		out.close();
		return jpg.toByteArray();
	}

	/** Gives the phone a camera (camera 0). */
	protected static void phoneWithACamera() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
	}

	/** Writes take where the running recorder in owner's field records, as the phone's camera or microphone would; returns the path. */
	protected static String recorded(Object owner, String field, byte[] take) throws Exception {
		MediaRecorder recorder = ReflectionHelpers.getField(owner, field);
		Files.write(Paths.get(shadowOf(recorder).getOutputPath()), take);
		return shadowOf(recorder).getOutputPath();
	}

	/** Runs the main looper (replies of background requests arrive there) until cond holds. */
	protected void idleUntil(String what, Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out waiting for " + what, cond.call());
	}

	/** Logs in through the login screen (seeded password = account) and opens the home tabs it starts. */
	protected MainTabActivity loginHome(String account) throws Exception {
		LoginRegisterActivity a = start(LoginRegisterActivity.class);
		((EditText) a.findViewById(R.id.input_account)).setText(account);
		((EditText) a.findViewById(R.id.input_password)).setText(account);
		a.findViewById(R.id.btn_login).performClick();
		final Intent[] next = new Intent[1];
		idleUntil("the home tabs", () -> (next[0] = nextStarted()) != null);
		return start(MainTabActivity.class, next[0]);
	}

	/** The first TextView (or Button) under root showing exactly text, or null. */
	protected static TextView viewWithText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView v = viewWithText(((ViewGroup) root).getChildAt(i), text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Runs the main looper until the platform got the method, and returns its params. */
	protected JsonObject call(final String method) throws Exception {
		idleUntil(method, () -> platform.received().stream().anyMatch(l -> l.startsWith(method + " ")));
		return platform.waitFor(method, 0);
	}

	/** Calls the platform as the teacher's other device would (signs teacher01 in first); returns the reply. */
	protected JsonObject teacherCall(String method, String params) throws Exception {
		String base = "http://" + ClientSocketUtil.getString("webDomain", "") + "/control.do?jsonParams=";
		if (teacherToken == null) {
			String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("teacher01".getBytes("UTF-8"))));
			teacherToken = get(base + URLEncoder.encode("{\"method\":\"mobileLogin\",\"params\":{\"account\":\"teacher01\",\"password\":\"" + md5 + "\"}}", "UTF-8"))
					.getAsJsonObject("result").get("token").getAsString();
		}
		return get(base + URLEncoder.encode("{\"token\":\"" + teacherToken + "\",\"method\":\"" + method + "\",\"params\":" + params + "}", "UTF-8"));
	}

	private String teacherToken;

	private static JsonObject get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
		}
	}

	/** The activity the app started last (what Android would bring to the screen next). */
	protected Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
