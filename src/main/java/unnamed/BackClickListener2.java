package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.GalleryActivity2;

public final class BackClickListener2 implements android.view.View.OnClickListener {

	public final void onClick(View view) {

		activity.onBackPressed();
	}

	public BackClickListener2(final GalleryActivity2 activity2) {
		activity = activity2;
	}

	public BackClickListener2(final GalleryActivity2 activity2, byte byte0) {
		this(activity2);
	}

	final GalleryActivity2 activity;
}
