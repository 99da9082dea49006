package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter.OnItemClickListener;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

public final class GridItemClickListener
    implements OnItemClickListener
{
	final AlbumActivity2 activity;

	public GridItemClickListener(AlbumActivity2 albumactivity)
	{
		activity = albumactivity;
	}

	/**
	 * Adds or removes the tapped image in the shared selection, up to the screen's limit, and
	 * updates the complete label, e.g. "完成(3/8)".
	 */
	public final void onItemClick(ToggleButton togglebutton, int position, boolean flag, Button button)
	{
		ImageItem item = (ImageItem)AlbumActivity2.getImageItems(activity).get(position);
		if (flag && Bimp.tempSelectBitmap.size() >= AlbumActivity2.getLimit(activity))
		{
			togglebutton.setChecked(false);
			button.setVisibility(View.GONE);
			Toast.makeText(activity, "\u8D85\u51FA\u53EF\u9009\u56FE\u7247\u5F20\u6570", Toast.LENGTH_SHORT).show();
			return;
		}
		if (flag)
		{
			button.setVisibility(View.VISIBLE);
			Bimp.tempSelectBitmap.add(item);
		} else
		{
			button.setVisibility(View.GONE);
			AlbumActivity2.removeSelectedItem(activity, item);
		}
		AlbumActivity2.getCompleteText(activity).setText("\u5B8C\u6210(" + Bimp.tempSelectBitmap.size() + "/" + AlbumActivity2.getLimit(activity) + ")");
		activity.isShowOkBt();
	}
}
