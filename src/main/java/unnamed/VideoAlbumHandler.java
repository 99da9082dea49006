/*
 * On message 1, keeps only the activity's loaded video entities with positive duration, sorts them
 * newest first with ModifiedTimeComparator and passes them to setupGrid; other codes are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoAlbumHandler extends Handler {
	public VideoAlbumHandler(VideoAlbumActivity thisActivity) {
		this.activity = thisActivity;
	}

	@SuppressLint("ShowToast")
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// With a null entity list the grid is left as it is.
				if (VideoAlbumActivity.getBitmapEntities(activity) != null) {

					List<BitmapEntity> albumlist = new ArrayList<BitmapEntity>();
					for (int i = 0; i < VideoAlbumActivity.getBitmapEntities(activity).size(); i++) {

						BitmapEntity entity = (BitmapEntity) VideoAlbumActivity.getBitmapEntities(activity).get(i);
						// Entities with zero or negative duration are left out of the grid.
						if (entity.getDuration() > 0) {

							albumlist.add(entity);

						}

					}
					Collections.sort(albumlist, new ModifiedTimeComparator());

					VideoAlbumActivity.setupGrid(activity, albumlist);
				}
				break;
		}
	}

	final VideoAlbumActivity activity;
}
