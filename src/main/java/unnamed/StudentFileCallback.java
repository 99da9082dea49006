/*
 * Download-complete callback for the student main screen: a missing file shows a toast and stops
 * there; otherwise the file's path goes to the receivers registered in SupportParams, and a
 * media-scan broadcast is sent for the file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader.FileCallback;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.tool.SupportParams;

import java.io.File;

public final class StudentFileCallback implements FileCallback {

	public StudentFileCallback(MainActivityStudent activity) {
		super();
		this.activity = activity;
	}

	public void fileLoaded(File file, String url) {
		if (!file.exists()) {
			Toast.makeText(activity
					.getApplicationContext(), "加载资料失败", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Log.d("BaseActivity", "下载完成" + url);
		Log.i("BaseActivity", "路径 " + file.getAbsolutePath());
		// The single receiver is cleared after use, so it gets only one file; the two-screen
		// receiver stays set and gets every later file as well.
		if (SupportParams.iReceive != null) {
			SupportParams.iReceive.receive(file.getAbsolutePath());
			SupportParams.iReceive = null;
		}
		if (SupportParams.iReceiveForTwoScreen != null)
			SupportParams.iReceiveForTwoScreen.receiveForTwoScreen(file
					.getAbsolutePath());
		// The broadcast asks the system media scanner to index the downloaded file.
		this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
				Uri.fromFile(new File(file.getAbsolutePath()))));
	}
	
	final MainActivityStudent activity;
}
