/*
 * Handler that reacts only to messages whose what is -1, showing the video_loading string as a
 * long toast and then dismissing the shared CProgressDialog; other messages get only the base
 * handling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.R;

/**
 * 关闭对话框处理
 */
public final class CloseDialogHandler extends Handler {
	public CloseDialogHandler(Context context) {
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
