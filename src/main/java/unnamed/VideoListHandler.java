/*
 * Builds the video grid when code 1 arrives and the activity's entry list is non-null. It copies
 * the entries with a positive duration and sorts them with VideoListModifiedTimeComparator. It
 * then puts the first original entry at the front and installs a new adapter on the grid, with a
 * VideoItemClickListener over the same list. Other codes do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.VideodetailListviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoListHandler extends Handler {
    final UploadVideoSelectActivity activity;

    public VideoListHandler(UploadVideoSelectActivity uploadVideoSelectActivity) {
        this.activity = uploadVideoSelectActivity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && UploadVideoSelectActivity.getBitmapEntities(this.activity) != null) {
            List<BitmapEntity> bitmap = new ArrayList();
            // Keep only entries with a positive duration
            for (int i = 0; i < UploadVideoSelectActivity.getBitmapEntities(this.activity).size(); i++) {
                BitmapEntity bpe = (BitmapEntity) UploadVideoSelectActivity.getBitmapEntities(this.activity).get(i);
                if (bpe.getDuration() > 0) {
                    bitmap.add(bpe);
                }
            }
            Collections.sort(bitmap, new VideoListModifiedTimeComparator());
            // Index 0 always holds the first original entry whatever its duration. It is inserted
            // after sorting so the sort cannot move it, and the entry list must be non-empty here
            // or get(0) throws.
            bitmap.add(0, (BitmapEntity) UploadVideoSelectActivity.getBitmapEntities(this.activity).get(0));
            UploadVideoSelectActivity.setAdapter(this.activity, new VideodetailListviewAdapter(UploadVideoSelectActivity.getInstance_2(), bitmap));
            UploadVideoSelectActivity.getGridView(this.activity).setAdapter(UploadVideoSelectActivity.getAdapter(this.activity));
            UploadVideoSelectActivity.getGridView(this.activity).setOnItemClickListener(new VideoItemClickListener(this, bitmap));
        }
    }
}
