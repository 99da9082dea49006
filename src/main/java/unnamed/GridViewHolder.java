/*
 * A plain holder for the ImageView, ToggleButton and marker Button of one album grid cell, tied to
 * the AlbumGridViewAdapter passed in. The public constructor ignores its byte argument.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter;

public final class GridViewHolder
{
	public ImageView imageView;
	public ToggleButton toggleButton;
	public Button button;
	final AlbumGridViewAdapter adapter;

	private GridViewHolder(AlbumGridViewAdapter albumgridviewadapter)
	{
		adapter = albumgridviewadapter;
	}

	public GridViewHolder(AlbumGridViewAdapter albumgridviewadapter, byte byte0)
	{
		this(albumgridviewadapter);
	}

}
