/*
 * Fills the activity's entity list from MediaStore on a background thread, reading external videos
 * only when storage is mounted and then internal videos. When both passes finish, it sends message
 * 1 to the activity's handler and dismisses and clears any progress dialog.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;

public final class VideoLoadThread extends Thread {
	public VideoLoadThread(VideoAlbumActivity thisActivity) {
		this.activity = thisActivity;
	}

	@Override
	public final void run() {
		ContentResolver cr = activity.getApplicationContext().getContentResolver();
		// 优先获取外部视频信息
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Columns 0, 1 and 2 are read as id, size and duration, so activity.projection must
			// list them in that order; the path is looked up by the DATA column name.
			Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, activity.projection, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String id = cursor.getString(0);
				long size = cursor.getLong(1);
				long duration = cursor.getLong(2);
				cursor.getString(3);
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				BitmapEntity thumb = new BitmapEntity(id, path, size, null, duration);
				VideoAlbumActivity.getBitmapEntities(activity).add(thumb);
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		// This pass takes column 3 as the path, so the projection must place the data path fourth.
		Cursor cursor = cr.query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, activity.projection, null, null, null);
		while (cursor != null && cursor.moveToNext()) {
			String id = cursor.getString(0);
			long size = cursor.getLong(1);
			long duration = cursor.getLong(2);
			String path = cursor.getString(3);
			BitmapEntity thumb = new BitmapEntity(id, path, size, null, duration);
			VideoAlbumActivity.getBitmapEntities(activity).add(thumb);
		}
		if (cursor != null) {
			cursor.close();
		}
		// Sent after both cursors are closed, so the handler sees the full list.
		VideoAlbumActivity.getHandler(activity).sendEmptyMessage(1);
		if (VideoAlbumActivity.getProgressDialog(activity) != null) {
			VideoAlbumActivity.getProgressDialog(activity).dismiss();
			VideoAlbumActivity.clearProgressDialog(activity);
		}
	}

	final VideoAlbumActivity activity;

}
