package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;

/**
 * VideoGridViewAdapter中的监听器.
 */
public final class VideoGridClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    final VideoGridViewAdapter adapter;

    /**
     * Instantiates a new video grid click listener.
     *
     * @param adapter the adapter
     */
    public VideoGridClickListener(VideoGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The clicked view is ignored. getIVideoOf is called without a check, so it must be set
        // before any click.
        VideoGridViewAdapter.getIVideoOf(adapter).onClickBtn();
    }
}
