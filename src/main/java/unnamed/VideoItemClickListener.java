/*
 * Handles taps on the video grid, using the list that VideoListHandler also gives to the adapter.
 * Taps on an empty list are ignored. Otherwise the tapped entry either starts the camera or opens
 * the upload dialog with its uri and thumbnail.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;

import java.util.List;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListHandler owner;
    private final List entries;

    VideoItemClickListener(VideoListHandler owner, List entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (this.entries.size() != 0) {
            // An entry without a uri starts the camera
            if (((BitmapEntity) this.entries.get(position)).getUri() == null) {
                this.owner.activity.startCameraToTakeVideo();
                return;
            }
            // The tapped path is written to the log at error level before the dialog opens.
            Log.e("video path", "===========//" + ((BitmapEntity) this.entries.get(position)).getUri() + "//===============");
            UploadVideoSelectActivity.showUploadDialogFor(owner.activity, ((BitmapEntity) this.entries.get(position)).getUri(), ((BitmapEntity) this.entries.get(position)).getUri_thumb());
        }
    }
}
