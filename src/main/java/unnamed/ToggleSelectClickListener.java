/*
 * Connects a grid cell's ToggleButton click to the adapter's OnItemClickListener. It passes the
 * position stored in the toggle's tag, the toggle's new checked state and the marker button given
 * at construction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter.OnItemClickListener;

public final class ToggleSelectClickListener implements View.OnClickListener
{
	final AlbumGridViewAdapter adapter;
	Button button;
	
	public ToggleSelectClickListener(AlbumGridViewAdapter albumgridviewadapter, Button button1)
	{
		adapter = albumgridviewadapter;
		button = button1;
	}
	
	public final void onClick(View view)
	{
		// Clicks from views that are not ToggleButtons are ignored.
		if (!(view instanceof ToggleButton))
			return;
		ToggleButton togglebutton = (ToggleButton)view;
		// The tag must be an Integer: a missing tag throws a NullPointerException and any other
		// type throws a ClassCastException.
		int position = ((Integer)togglebutton.getTag()).intValue();
		// The click is dropped when no image list or listener is set, or when the position is at
		// or past the end of the list.
		if (AlbumGridViewAdapter.getImageList(adapter)!= null
				&& AlbumGridViewAdapter.getOnItemClickListener(adapter)!= null
				&& position < AlbumGridViewAdapter.getImageList(adapter).size())
		{
			AlbumGridViewAdapter.OnItemClickListener onitemclicklistener = AlbumGridViewAdapter.getOnItemClickListener(adapter);
			boolean flag = togglebutton.isChecked();
			onitemclicklistener.onItemClick(togglebutton, position, flag, button);
		}
	}
}
