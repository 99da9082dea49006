/*
 * Background thread that takes the folder holding the activity's current photo, collects photos
 * from it into the activity's list, and sorts that list with FileModifiedComparator.
 */
package unnamed;

import android.util.Log;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity;

import java.io.File;
import java.util.Collections;

/**
 * 扫描图片所在文件夹内的所有图片
 */
public final class PhotoListLoader extends Thread {
	
	public PhotoListLoader(PhotoShowActivity activity) {
		this.activity = activity;
	}

	final PhotoShowActivity activity;

	@Override
	public void run() {
		String actionPath = PhotoShowActivity.getActionPath(this.activity);
		File file = new File(actionPath);
		String photoFilePath = file.getParent();
		// A path with no parent, such as a bare file name, leaves the list untouched.
		if (photoFilePath == null || photoFilePath.equals("")) {
			// 如果文件路径为空，则不作处理
		} else {
			File dir = new File(photoFilePath);
			if (dir.exists() && dir.isDirectory()) {
				PhotoShowActivity.collectPhotos(this.activity, dir);
				Log.e(dir.getPath(), PhotoShowActivity.getPhotoPaths(this.activity).size() + "");
				Collections.sort(PhotoShowActivity.getPhotoPaths(this.activity), new FileModifiedComparator());
			}
		}
	}
}
