/*
 * Click handler for the UploadPictureToBoardActivity grid: in delete state, a tap toggles the
 * cell's select icon and keeps the activity's delList of chosen positions in step; otherwise the
 * tap opens the photo through clickPhoto.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;

final class UploadPictureItemClickListener implements
		AdapterView.OnItemClickListener {
	final UploadPictureToBoardHandler handler;
	UploadPictureItemClickListener(UploadPictureToBoardHandler handler) {
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (UploadPictureToBoardActivity.getAdapter(handler.activity).getDeleteState()) {
			ImageView im = (ImageView) view
					.findViewById(R.id.imageshow_detail_selectIcon);
			// The icon's tag string holds the selection state, so tapping position 3 twice first
			// adds 3 to delList and then removes it.
			if (((String) im.getTag()).equals("unselect")) {
				im.setImageResource(R.drawable.item_selected);
				im.setTag("select");
				// The contains check keeps positions unique, so the removal loop below matches at
				// most one entry.
				if (!handler.activity.delList.contains(position)) {
					handler.activity.delList.add(position);
				}
			} else if (((String) im.getTag()).equals("select")) {
				im.setImageResource(R.drawable.item_unselected);
				im.setTag("unselect");
				for (int i = 0; i < handler.activity.delList.size(); i++) {
					if (handler.activity.delList.get(i) == position) {
						handler.activity.delList.remove(i);
					}
				}
			}
		} else {
			handler.activity.clickPhoto(position);
		}
	}
}
