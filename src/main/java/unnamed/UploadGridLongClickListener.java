/*
 * Puts the upload grid into delete mode on a long press. The activity refreshes its state for the
 * pressed position, and the back view switches to the cancel-delete icon with the tag "del". A new
 * delList starts with only that position, the cell's select icon is marked "select", and the
 * delete button is shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;

import java.util.ArrayList;

final class UploadGridLongClickListener implements AdapterView.OnItemLongClickListener
{
	final UploadPictureToBoardHandler outer;
	
	UploadGridLongClickListener(UploadPictureToBoardHandler uploadpicturetoboardhandler)
	{
	    super();
		outer = uploadpicturetoboardhandler;
	}

	public final boolean onItemLongClick(AdapterView adapterview, View view, int position, long id)
	{
		outer.activity.refreshState(position);
		UploadPictureToBoardActivity.getBackView(outer.activity).setImageResource(R.drawable.photo_del_cancel);
		UploadPictureToBoardActivity.getBackView(outer.activity).setTag("del");
		// A new list replaces any earlier one, so each long press restarts the deletion set with
		// only its own position.
		outer.activity.delList = new ArrayList();
		outer.activity.delList.add(Integer.valueOf(position));
		ImageView imageview = (ImageView)view.findViewById(R.id.imageshow_detail_selectIcon);
		imageview.setImageResource(R.drawable.item_selected);
		imageview.setTag("select");
		UploadPictureToBoardActivity.getDeleteButton(outer.activity).setVisibility(View.VISIBLE);
		// Returning false leaves the long press unconsumed, so the grid's normal item click
		// handling may still run.
		return false;
	}
}
