package com.edu.lyphone.classroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;
import com.edu.lyphone.teacher.TeacherClassTestBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import standin.ClassroomPc;

/** Connecting to the classroom PC: the connect screen, the QR scanner and the dialogs they show. */
public abstract class ClassroomTestBase extends TeacherClassTestBase {

	@Before
	public void phoneLikeADevice() {
		// the scan screen's beep (raw/beep) is a 200 ms sound
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// the phone's networks carry their type names, as a device's do
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo n : cm.getAllNetworkInfo()) {
			ReflectionHelpers.setField(n, "mTypeName", n.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	/** The platform login's stored identity: status 1 teacher, 0 student, 2 assistant. */
	protected static void signedInAs(String status, String account) {
		ClientSocketUtil.putString("status", status);
		ClientSocketUtil.setUserName(account);
	}

	/** Starts the classroom PC stand-in with a connection password. */
	protected ClassroomPc startPc(String linkPwd) throws Exception {
		LoginActivity.linkPwd = ""; // as a new process: none typed yet (the JVM outlives the app's process here)
		pc = new ClassroomPc(ClassroomPc.DEFAULT_UDP, ClassroomPc.DEFAULT_WS, ClassroomPc.DEFAULT_HTTP, null, "Room1", linkPwd);
		pc.start();
		pointAtThePc();
		return pc;
	}

	/** The text of the alert dialog on screen (its message or its text view), "" if none. */
	protected static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) {
			return "";
		}
		CharSequence m = shadowOf(d).getMessage();
		View v = shadowOf(d).getView();
		return (m == null ? "" : m.toString()) + (v instanceof TextView ? ((TextView) v).getText().toString() : "");
	}

	/**
	 * Points the camera at a QR code of text: the surface comes up and the camera sees the code. zxing misses about
	 * one code in fifty seen square-on; when the scanner asks for another frame, the phone is turned a quarter, as a
	 * user would try again.
	 */
	protected void point(final MipcaActivityCapture scan, String text) throws Exception {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		for (int turn = 0; turn < 2 && !scan.isFinishing(); turn++) {
			int[] px = new int[300 * 300];
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					px[y * 300 + x] = (turn == 0 ? m.get(x, y) : m.get(y, 299 - x)) ? 0xff000000 : 0xffffffff;
				}
			}
			CameraManager.get().setStillPicture(Bitmap.createBitmap(px, 300, 300, Bitmap.Config.ARGB_8888));
			idleUntil("the code read or another frame asked for",
					() -> scan.isFinishing() || ReflectionHelpers.getField(CameraManager.get(), "previewHandler") != null);
		}
	}
}
