/*
 * Handles selection toggles in ShowAllPhoto's grid and keeps Bimp.tempSelectBitmap, the cell's
 * marker button and the OK button's label in step. Items are taken from the static
 * ShowAllPhoto.dataList by grid position. Unlike the album handler, the PublicWay.num limit blocks
 * only new selections, so unchecking still works when the list is full.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter.OnItemClickListener;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.ShowAllPhoto;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Res;

public final class ShowAllPhotoItemClickListener
    implements OnItemClickListener
{
	final ShowAllPhoto photo;

	public ShowAllPhotoItemClickListener(ShowAllPhoto showallphoto)
	{
		photo = showallphoto;
	}

	public final void onItemClick(ToggleButton togglebutton, int i, boolean flag, Button button)
	{
		// At the limit, a check is reverted and the only_choose_num resource text is shown. An
		// uncheck skips this branch and can still shrink the list.
		if (Bimp.tempSelectBitmap.size() >= PublicWay.num && flag)
		{
			button.setVisibility(View.GONE);
			togglebutton.setChecked(false);
			Toast.makeText(photo, Res.getString("only_choose_num"), 200).show();
		} else
		{
			if (flag)
			{
				button.setVisibility(View.VISIBLE);
				Bimp.tempSelectBitmap.add(ShowAllPhoto.dataList.get(i));
				StringBuilder stringbuilder1 = (new StringBuilder(String.valueOf(Res.getString("finish")))).append("(");
				int j = Bimp.tempSelectBitmap.size();
				// The label is the finish resource text followed by "(count/limit)". For example,
				// after this add makes 2 items with PublicWay.num at 9, it ends in "(2/9)".
				StringBuilder stringbuilder2 = stringbuilder1.append(j).append("/").append(PublicWay.num).append(")");
				ShowAllPhoto.getOkButton(photo).setText(stringbuilder2.toString());
			} else
			{
				button.setVisibility(View.GONE);
				Bimp.tempSelectBitmap.remove(ShowAllPhoto.dataList.get(i));
				StringBuilder stringbuilder = (new StringBuilder(String.valueOf(Res.getString("finish")))).append("(");
				int k = Bimp.tempSelectBitmap.size();
				ShowAllPhoto.getOkButton(photo).setText(stringbuilder.append(k).append("/").append(PublicWay.num).append(")").toString());
			}
			// isShowOkBt follows an add or a removal, but not a refused selection.
			photo.isShowOkBt();
		}
	}
}
