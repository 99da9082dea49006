package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.GalleryActivity2;

public final class CollegeGalleryBackClickListener implements android.view.View.OnClickListener {

	public final void onClick(View view) {

		activity.onBackPressed();
	}

	public CollegeGalleryBackClickListener(final GalleryActivity2 activity2) {
		activity = activity2;
	}

	public CollegeGalleryBackClickListener(final GalleryActivity2 activity2, byte byte0) {
		this(activity2);
	}

	final GalleryActivity2 activity;
}
