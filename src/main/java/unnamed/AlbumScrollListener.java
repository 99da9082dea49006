/*
 * Feeds album grid scrolling to the adapter. State 0, which is AbsListView's idle state, clears
 * the adapter's scrolling flag and redraws the grid. Any other state only sets the flag.
 */
package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;

public final class AlbumScrollListener
    implements AbsListView.OnScrollListener
{
	final AlbumActivity activity;

	public AlbumScrollListener(AlbumActivity albumactivity)
	{
		activity = albumactivity;
	}

	/**
	 * Per-frame scroll positions are not used.
	 */
	public final void onScroll(AbsListView abslistview, int i, int j, int k)
	{
	}

	public final void onScrollStateChanged(AbsListView abslistview, int i)
	{
		switch(i)
		{
		case 0: 
			// The grid is redrawn once when motion stops, while touch and fling states only set
			// the flag.
			AlbumActivity.getAdapter(activity).setIsScrolling(false);
			AlbumActivity.getAdapter(activity).notifyDataSetChanged();
			break;
		default:
			AlbumActivity.getAdapter(activity).setIsScrolling(true);
			break;
		}
	}
}
