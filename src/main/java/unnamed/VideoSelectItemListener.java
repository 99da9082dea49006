/*
 * Keeps the shared Bimp.tempSelectBitmap selection in step with grid toggles, enforcing the
 * activity's limit and refreshing the confirm button's count label after each toggle.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;
import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;

public final class VideoSelectItemListener implements VideoGridViewAdapter.OnItemClickListener {
	public VideoSelectItemListener(VideoAlbumActivity thisActivity) {
		this.activity = thisActivity;
	}

	@Override
	public final void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
		// At or over the limit the toggle is undone; if removeSelectedItem returns false, a toast
		// reports the limit, e.g. limit 3 with 3 selected and a fourth tapped.
		if (Bimp.tempSelectBitmap.size() >= VideoAlbumActivity.getLimit(activity)) {
			toggleButton.setChecked(false);
			chooseBt.setVisibility(View.GONE);
			if (!VideoAlbumActivity.removeSelectedItem((ImageItem) VideoAlbumActivity.getImageItems(activity).get(position))) {
				Toast.makeText(activity, "超出可选图片张数", 200).show();
			}
			VideoAlbumActivity.getConfirmButton(activity).setText(
					"完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + VideoAlbumActivity.getLimit(activity) + ")");
			return;
		}
		if (isChecked) {
			chooseBt.setVisibility(View.VISIBLE);
			Bimp.tempSelectBitmap.add((ImageItem) VideoAlbumActivity.getImageItems(activity).get(position));
		} else {
			ImageItem ii = (ImageItem) VideoAlbumActivity.getImageItems(activity).get(position);
			// Unchecking removes the entries whose image id equals the tapped item's id.
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				if (Bimp.tempSelectBitmap.get(i).getImageId().equals(ii.getImageId())) {
					Bimp.tempSelectBitmap.remove(i);
				}
			}
			chooseBt.setVisibility(View.GONE);
		}
		// The label shows the selected count over the limit, e.g. 2 selected of 5 gives (2/5).
		VideoAlbumActivity.getConfirmButton(activity).setText(
				"完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + VideoAlbumActivity.getLimit(activity) + ")");
	}

	final VideoAlbumActivity activity;
}
