/*
 * Dialog result callback that takes the first result as a File and stores its absolute path on the
 * video activity; clicks and null or empty results do nothing.
 */
package unnamed;

import android.view.View;

import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.teaPhone.student.ui.video.VideoShowActivity;

import java.io.File;

/**
 * 选择对话框回调
 */
public final class VideoResultCallback implements IDialogResult {
	
	public VideoResultCallback(VideoShowActivity activity) {
		this.activity = activity;
	}

	final VideoShowActivity activity;
	
	@Override
	public void onClick(View v) {
		
		
	}
	@Override
	public void onResultBack(Object... params) {
		if (params != null && params.length > 0) {
			File file = (File) params[0];
			VideoShowActivity.setFilePath(this.activity, file.getAbsolutePath());
		}
	}
}
