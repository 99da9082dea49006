package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;

/**
 * Tells the activity's adapter whether the grid is scrolling: any non-idle state sets the flag,
 * and idle clears it.
 */
public final class VideoAlbumScrollListener implements AbsListView.OnScrollListener {
	public VideoAlbumScrollListener(VideoAlbumActivity thisActivity) {
		this.activity = thisActivity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			default:
				VideoAlbumActivity.getAdapter(activity).setIsScrolling(true);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				VideoAlbumActivity.getAdapter(activity).setIsScrolling(false);
				// The refresh runs only when scrolling settles, so visible items rebind once
				// rather than during each movement.
				VideoAlbumActivity.getAdapter(activity).notifyDataSetChanged();
				break;
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	final VideoAlbumActivity activity;
}
