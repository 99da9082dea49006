package unnamed;

import android.widget.AbsListView;

import com.edu.lyphone.college.ui.AlbumActivity2;

public final class GridScrollListener
    implements AbsListView.OnScrollListener
{
	final AlbumActivity2 activity;

	public GridScrollListener(AlbumActivity2 albumactivity)
	{
		activity = albumactivity;
	}

	public final void onScroll(AbsListView abslistview, int i, int j, int k)
	{
	}

	/**
	 * State 0 is SCROLL_STATE_IDLE: the adapter stops treating the grid as scrolling and redraws.
	 * Any other state marks it as scrolling.
	 */
	public final void onScrollStateChanged(AbsListView abslistview, int i)
	{
		switch(i)
		{
		case 0: 
			AlbumActivity2.getAdapter(activity).setIsScrolling(false);
			AlbumActivity2.getAdapter(activity).notifyDataSetChanged();
			break;
		default:
			AlbumActivity2.getAdapter(activity).setIsScrolling(true);
			break;
		}
	}
}
