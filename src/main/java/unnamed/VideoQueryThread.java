/*
 * Loads video records from the external MediaStore on its own thread. Each cursor row becomes a
 * BitmapEntity added to the activity's entry list. Columns 0 and 3 are read as strings and columns
 * 1 and 2 as longs, by position in the activity's projection. Once the cursor is closed it sends
 * code 1 to the activity's handler, then closes the progress dialog.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;

public final class VideoQueryThread extends Thread {
    final UploadVideoSelectActivity activity;

    public VideoQueryThread(UploadVideoSelectActivity uploadVideoSelectActivity) {
        this.activity = uploadVideoSelectActivity;
    }

    @Override
    public final void run() {
        Cursor cursor = this.activity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.activity.projection, null, null, null);
        while (cursor.moveToNext()) {
            UploadVideoSelectActivity.getBitmapEntities(this.activity).add(new BitmapEntity(cursor.getString(0), cursor.getString(3), cursor.getLong(1), null, cursor.getLong(2)));
        }
        cursor.close();
        UploadVideoSelectActivity.getHandler(this.activity).sendEmptyMessage(1);
        this.activity.closeProgressDialog();
    }
}
