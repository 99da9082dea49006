/*
 * Handler that handles only what == -1 messages, showing the video_loading string in a long toast
 * and dismissing the shared CProgressDialog; anything else gets just base handling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.R;

/**
 * 显示toast
 */
public final class ToastErrorHandler extends Handler {
	public ToastErrorHandler(Context context) {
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
