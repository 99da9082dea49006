/*
 * Handler that acts only on messages whose what is -1: it shows the video_loading string as a long
 * toast, then dismisses the shared CProgressDialog; other messages get only base handling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.R;

/**
 * 错误提示
 */
public final class ProgressErrorHandler extends Handler {
	public ProgressErrorHandler(Context context) {
		this.context = context;
	}

	private final Context context;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == -1) {
			Toast.makeText(
					context,
					this.context.getString(R.string.video_loading),
					Toast.LENGTH_LONG).show();
			CProgressDialog.dismissProgress();
		}
	}
}
