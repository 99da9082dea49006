package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.BitmapEntity;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.TimeChange;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.videoFragment;

/**
 * Scans external MediaStore videos on a worker thread, fills the fragment's entity list, and then
 * posts code 1 so binding runs on the handler's thread.
 */
public final class VideoFragmentLoadThread extends Thread {

    final videoFragment fragment;

    public VideoFragmentLoadThread(videoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 检查是否存在SDcard
        String mediaState = Environment.getExternalStorageState();
        // If external storage is not mounted, nothing is added and no completion message is sent,
        // so the grid stays unbound.
        if (mediaState.equals(Environment.MEDIA_MOUNTED)) {
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = MainActivity.getInstance_2().getApplicationContext()
                    .getContentResolver();
            Cursor cursor = resolver.query(videoUri, null, null, null, null);
            // A null cursor also returns without sending the completion message.
            if (cursor == null) {
                return;
            }
            // On an empty cursor moveToFirst leaves it after the last row, so the loop never runs
            // and an empty list is reported.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // 获取视频的名称
                String videoName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                // 获取视频的路径
                String videoPath = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                long videoSize = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                // Duration is read through getInt and then widened to long.
                long time = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                // For .wmv files the converted time is only logged; the entity still receives the
                // raw duration.
                if (videoPath.endsWith(".wmv") || videoPath.endsWith(".WMV")) {
                    Log.e("222222", "time changed after is " + TimeChange.setTime(time));
                }
                // 获取视频缩略图路径
                int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                // The video id is passed as a bound selection argument, not concatenated into the
                // selection string.
                String[] selectionArgs = new String[]{id + ""};
                String[] thumbColumns = new String[]{
                        MediaStore.Video.Thumbnails.DATA,
                        MediaStore.Video.Thumbnails.VIDEO_ID};
                String selection = MediaStore.Video.Thumbnails.VIDEO_ID
                        + "=?";
                Cursor thumbCursor = MainActivity.getInstance_2().getApplicationContext()
                        .getContentResolver()
                        .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                thumbColumns, selection, selectionArgs,
                                null);

                // Stays an empty string when the thumbnail query returns null or has no rows.
                String filePath = "";
                if (thumbCursor != null) {
                    if (thumbCursor.moveToFirst()) {
                        filePath = thumbCursor
                                .getString(thumbCursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                    }
                    // Each thumbnail cursor is closed inside the loop, so at most one is open
                    // alongside the main cursor.
                    thumbCursor.close();
                }

                // This runs for every row, so the camera path ends up as the last scanned video's
                // path.
                MainActivity.getInstance_2()
                        .setCameraPath(videoPath);
                BitmapEntity entity = new BitmapEntity(videoName,
                        videoPath, videoSize, filePath, time);
                videoFragment.getVideoEntities(fragment).add(entity);
                cursor.moveToNext();
            }
            cursor.close();

            // Sent only after every row has been added and the cursor is closed.
            videoFragment.getHandler(fragment).sendEmptyMessage(1);
        }
    }
}
