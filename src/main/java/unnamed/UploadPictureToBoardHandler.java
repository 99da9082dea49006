/*
 * Drives the UploadPictureToBoardActivity grid from messages: what 1 shows the activity's bit
 * list, building the adapter on first use and otherwise only refreshing it, and what 2 empties the
 * activity's photo state and detaches the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ImageShowdetailListviewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;

import java.util.ArrayList;

public final class UploadPictureToBoardHandler extends Handler {
	final UploadPictureToBoardActivity activity;
	public UploadPictureToBoardHandler(UploadPictureToBoardActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.bit != null) {
				// A null stored adapter, as on first use or after what 2, gets a new one over the
				// current bit list; otherwise the existing adapter is told its data changed.
				if (UploadPictureToBoardActivity.getAdapter(activity) == null) {
					UploadPictureToBoardActivity.setAdapter(activity, new ImageShowdetailListviewAdapter(MainActivity.getInstance_2(), activity.bit, false));
					activity.container.setAdapter(UploadPictureToBoardActivity.getAdapter(activity));
				} else {
					UploadPictureToBoardActivity.getAdapter(activity).notifyDataSetChanged();
				}
				// Both listeners are attached again on every what-1 message, with this handler as
				// their owner.
				activity.container.setOnItemClickListener(new UploadPictureItemClickListener(this));
				activity.container.setOnItemLongClickListener(new UploadGridLongClickListener(this));
			}
		} else if (msg.what == 2) {
			// Resetting the counts, paths and list together, and nulling both the grid's adapter
			// and the stored one, makes the next what 1 start from an empty grid with a fresh
			// adapter.
			activity.pathList.clear();
			activity.photoCount = 0;
			activity.photoPage = 0;
			activity.bit = new ArrayList<>();
			activity.container.setAdapter(null);
			UploadPictureToBoardActivity.setAdapter(activity, null);
		}
	}
}
