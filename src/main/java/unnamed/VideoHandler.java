package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.VideodetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.videoFragment;

/**
 * Main-thread handler that binds the scanned video list to the grid after VideoFragmentLoadThread
 * finishes its scan.
 */
public final class VideoHandler extends Handler {

    final videoFragment fragment;

    public VideoHandler(videoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ShowToast")
    public final void handleMessage(Message msg) {
        // Only code 1 is handled, which VideoFragmentLoadThread sends after its scan. Any other code is
        // ignored.
        if (msg.what == 1) {
            // A null list skips binding, so the grid keeps whatever adapter it had before.
            if (videoFragment.getVideoEntities(fragment) != null) {
                videoFragment.setAdapter(fragment, new VideodetailListviewAdapter(MainActivity.getInstance_2(),
                        videoFragment.getVideoEntities(fragment)));
                Toast.makeText(MainActivity.getInstance_2(), "视频总数:"
                                + videoFragment.getVideoEntities(fragment).size(), Toast.LENGTH_LONG).show();
                videoFragment.getVideoGrid(fragment).setAdapter(videoFragment.getAdapter(fragment));
                videoFragment.getVideoGrid(fragment).setOnItemClickListener(new VideoFragmentItemClickListener(this));
            }
        }
    }
}
