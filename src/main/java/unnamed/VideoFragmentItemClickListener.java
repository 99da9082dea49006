package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.videoFragment;

/**
 * Handles grid item clicks. An entry without a URI opens the camera, and any other entry is
 * uploaded to the board.
 */
final class VideoFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final VideoHandler handler;

    VideoFragmentItemClickListener(VideoHandler handler) {
        this.handler = handler;
    }

    /**
     * item点击事件
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // With an empty list there is nothing to act on, and indexing by position would be out of
        // range.
        if (videoFragment.getVideoEntities(handler.fragment).size() == 0) {
            return;
        }

        // A null URI marks the entry that starts video capture instead of pointing at an existing
        // file.
        if (videoFragment.getVideoEntities(handler.fragment).get(position).getUri() == null) {
            MainActivity.getInstance_2().startCameraToTakeVideo();
        } else {
            Log.e("video path", "===========//"
                    + videoFragment.getVideoEntities(handler.fragment).get(position).getUri()
                    + "//===============");
            MainActivity.getInstance_2().uploadVideoToBoard(videoFragment
                    .getVideoEntities(handler.fragment).get(position).getUri());
        }
    }
}
