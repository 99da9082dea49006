/*
 * Handles a toggle on one album grid cell and keeps three things in step: the shared
 * Bimp.tempSelectBitmap list, the cell's marker button and the upload button's count label. Once
 * the list holds PublicWay.num items or more, every tap is reverted to unchecked. Below that
 * limit, the checked state decides whether the item at the grid position is added or removed, and
 * isShowOkBt is called afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter.OnItemClickListener;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

public final class AlbumItemClickListener
    implements OnItemClickListener
{
	final AlbumActivity activity;

	public AlbumItemClickListener(AlbumActivity albumactivity)
	{
		activity = albumactivity;
	}

	public final void onItemClick(ToggleButton togglebutton, int position, boolean flag, Button button)
	{
		// At the limit, checking and unchecking are both turned off here. The item is passed to
		// AlbumActivity.removeSelectedItem, and the toast appears only when that call returns
		// false.
		if (Bimp.tempSelectBitmap.size() >= PublicWay.num)
		{
			togglebutton.setChecked(false);
			button.setVisibility(View.GONE);
			if (!AlbumActivity.removeSelectedItem(activity, (ImageItem)AlbumActivity.getImageItems(activity).get(position)))
				Toast.makeText(activity, "\u8D85\u51FA\u53EF\u9009\u56FE\u7247\u5F20\u6570", 200).show();
		} 
		else
		{
			if (flag)
			{
				button.setVisibility(View.VISIBLE);
				Bimp.tempSelectBitmap.add((ImageItem)AlbumActivity.getImageItems(activity).get(position));
				// The label is a fixed prefix followed by "(count/limit)". For example, after this
				// add makes 3 items with PublicWay.num at 9, it ends in "(3/9)".
				AlbumActivity.getUploadButton(activity).setText((new StringBuilder("\u4E0A\u4F20(")).append(Bimp.tempSelectBitmap.size()).append("/").append(PublicWay.num).append(")").toString());
			} else
			{
				Bimp.tempSelectBitmap.remove(AlbumActivity.getImageItems(activity).get(position));
				button.setVisibility(View.GONE);
				AlbumActivity.getUploadButton(activity).setText((new StringBuilder("\u4E0A\u4F20(")).append(Bimp.tempSelectBitmap.size()).append("/").append(PublicWay.num).append(")").toString());
			}
			// isShowOkBt runs after an add or a removal, but not in the at-limit branch above.
			activity.isShowOkBt();
		}
	}
}
