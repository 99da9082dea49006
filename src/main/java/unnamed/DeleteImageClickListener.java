/*
 * Removes the current picture from the gallery preview when delete is clicked. It drops the entry
 * from the shared selected-bitmap list, lowers the shared count and removes the page view, then
 * rebuilds the flipper from the remaining views. Deleting the only page instead clears the
 * selection, sends a broadcast, sets result code 5 and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.edu.lyphone.college.ui.GalleryActivity2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;

public final class DeleteImageClickListener implements
		android.view.View.OnClickListener {

	public final void onClick(View view) {

		Log.e("test", (new StringBuilder()).append(Bimp.max).append("----")
				.append(GalleryActivity2.getPageViews(activity).size())
				.append("--------------")
				.append(GalleryActivity2.getCurrentPage(activity)).toString());
		GalleryActivity2.markChanged(activity);

		// With one page left, the delete empties the selection, so the screen closes instead of
		// showing an empty flipper.
		if (GalleryActivity2.getPageViews(activity).size() == 1) {

			Bimp.tempSelectBitmap.clear();
			Bimp.max = 0;
			Intent intent = new Intent("data.broadcast.action");
			activity.sendBroadcast(intent);
			Intent intent1 = new Intent();
			activity.setResult(5, intent1);
			activity.finish();
		} else {
			Bimp.tempSelectBitmap.remove(GalleryActivity2
					.getCurrentPage(activity));
			Bimp.max--;
			GalleryActivity2.getPageViews(activity).remove(
					GalleryActivity2.getCurrentPage(activity));

			// Example: deleting page 2 of 4 leaves 3 views and shows page 1. Deleting page 0 keeps
			// index 0, which now holds the old page 1.
			if (GalleryActivity2.getCurrentPage(activity) != 0) {

				GalleryActivity2.setCurrentPage(activity, GalleryActivity2
						.getCurrentPage(activity) - 1);
				GalleryActivity2.getFlipper(activity).removeAllViews();
				for (int i = 0; i < GalleryActivity2.getPageViews(activity)
						.size(); i++)
					GalleryActivity2.getFlipper(activity).addView(
							(View) GalleryActivity2.getPageViews(activity).get(
									i));

				GalleryActivity2.getFlipper(activity).setDisplayedChild(
						GalleryActivity2.getCurrentPage(activity));
			} else {
				GalleryActivity2.setCurrentPage(activity, 0);
				GalleryActivity2.getFlipper(activity).removeAllViews();

				for (int j = GalleryActivity2.getCurrentPage(activity); j < GalleryActivity2
						.getPageViews(activity).size(); j++)
					GalleryActivity2.getFlipper(activity).addView(
							(View) GalleryActivity2.getPageViews(activity)
									.get(j));
			}
		}
	}

	public DeleteImageClickListener(final GalleryActivity2 activity2) {
		this.activity = activity2;
	}

	public DeleteImageClickListener(final GalleryActivity2 activity2, byte byte0) {
		this(activity2);

	}

	final GalleryActivity2 activity;
}
